/*
 * Tests a gamerule override manager over the stub root rules, where randomTickSpeed defaults to 3.
 * JUnit makes a new instance for each test, so each test starts with an empty manager over its own
 * GameRules. The reload helper overrides, saves, plants a spawnRadius entry that is not a string,
 * and loads a new manager. The tests check root fallback, an untouched root, what survives saving,
 * and removal.
 */
package mc.recraftors.unruled_api.rules;

import static net.minecraft.world.GameRules.RANDOM_TICK_SPEED;
import static org.junit.Assert.*;

import com.mojang.brigadier.context.CommandContext;
import java.util.Map;
import java.util.Set;
import net.minecraft.nbt.NbtCompound;
import net.minecraft.world.GameRules;
import org.junit.Test;

public class OverridesManagerTest {
    private final GameRules rules = new GameRules();
    private final OverridesManager manager = OverridesManager.getPersistentStateType(this.rules).constructor().get();

    // a /gamerule, a save beside an entry that is not a string, a load
    private OverridesManager reload(OverridesManager manager, int value) {
        manager.override(RANDOM_TICK_SPEED, new CommandContext<>(Map.of("value", value)));
        NbtCompound nbt = manager.writeNbt(new NbtCompound());
        nbt.put("spawnRadius", new NbtCompound());
        return OverridesManager.getPersistentStateType(this.rules).deserializer().apply(nbt);
    }

    @Test
    public void readsRootUntilOverridden() {
        assertTrue(this.manager.isEmpty());
        assertEquals(3, this.manager.get(RANDOM_TICK_SPEED).get());
        // The loaded copy is dropped; this call is here for the override it makes on this.manager.
        this.reload(this.manager, 8);
        assertEquals(8, this.manager.get(RANDOM_TICK_SPEED).get());
        assertEquals(3, this.rules.get(RANDOM_TICK_SPEED).get());
        assertTrue(this.manager.isDirty());
    }

    @Test
    public void reloadKeepsOverridesOnly() {
        OverridesManager loaded = this.reload(this.manager, 8);
        assertTrue(loaded.hasOverride(RANDOM_TICK_SPEED));
        assertFalse(loaded.isEmpty());
        assertEquals(8, loaded.get(RANDOM_TICK_SPEED).get());
        // The planted spawnRadius entry does not come back out when this loaded manager is saved.
        assertEquals(Set.of("randomTickSpeed"), loaded.writeNbt(new NbtCompound()).getKeys());
        assertEquals(5, this.reload(loaded, 5).get(RANDOM_TICK_SPEED).get());
    }

    @Test
    public void removeFallsBackToRoot() {
        OverridesManager loaded = this.reload(this.manager, 8);
        assertTrue(loaded.removeOverride(RANDOM_TICK_SPEED));
        // A second removal of the same key reports false.
        assertFalse(loaded.removeOverride(RANDOM_TICK_SPEED));
        assertEquals(3, loaded.get(RANDOM_TICK_SPEED).get());
        assertTrue(loaded.writeNbt(new NbtCompound()).isEmpty());
    }
}
