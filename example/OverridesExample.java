// Plays the host: world rules, saved-data store, one /gamerule command.
import static net.minecraft.world.GameRules.RANDOM_TICK_SPEED;

import architectury_inject_unruled_api_common_1860e8637ecc4c279076a5a12304e13c_a732614f2ff69d1cec3e43005e62a092734757839aa5d6a9715109db517acf0funruled_apicommon1202112devjar.PlatformMethods;
import com.mojang.brigadier.context.CommandContext;
import java.util.Map;
import mc.recraftors.unruled_api.rules.OverridesManager;
import net.minecraft.nbt.NbtCompound;
import net.minecraft.world.GameRules;

public class OverridesExample {
    public static void main(String[] args) {
        var rules = new GameRules();
        // Both managers below come from this type: the constructor makes a fresh one, and the
        // deserializer makes one from saved NBT.
        var type = OverridesManager.getPersistentStateType(rules);
        var manager = type.constructor().get();
        System.out.println("1. empty: " + manager.isEmpty());
        // A missing or non-integer args[0] throws; Map.of boxes the int to the Integer that
        // IntRule.set casts to.
        manager.override(RANDOM_TICK_SPEED, new CommandContext<>(Map.of("value", Integer.parseInt(args[0]))));
        // spawnRadius is never overridden, which shows what get gives without an override.
        System.out.println("2. randomTickSpeed " + manager.get(RANDOM_TICK_SPEED).get() + ", root "
                + rules.get(RANDOM_TICK_SPEED).get() + "; spawnRadius " + manager.get(GameRules.SPAWN_RADIUS).get());
        // If the manager is not dirty, null is handed to the deserializer on the next line.
        var nbt = manager.isDirty() ? manager.writeNbt(new NbtCompound()) : null;
        System.out.println("3. saved: " + nbt);
        var loaded = type.deserializer().apply(nbt);
        System.out.println("4. loaded: " + loaded.get(RANDOM_TICK_SPEED).get());
        // Operands run left to right, so the second removeOverride follows the first, and get and
        // writeNbt see the state after both.
        System.out.println("5. removed " + loaded.removeOverride(RANDOM_TICK_SPEED) + ", " + loaded.removeOverride(RANDOM_TICK_SPEED)
                + "; randomTickSpeed " + loaded.get(RANDOM_TICK_SPEED).get() + "; saved: " + loaded.writeNbt(new NbtCompound()));
        System.out.println("6. platform: " + PlatformMethods.getCurrentTarget());
    }
}
