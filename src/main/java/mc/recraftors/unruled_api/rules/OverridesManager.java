package mc.recraftors.unruled_api.rules;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NbtCompound;
import net.minecraft.nbt.NbtElement;
import net.minecraft.nbt.NbtString;
import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.world.GameRules;
import net.minecraft.world.PersistentState;

/**
 * Manager class for overrides
 */
public class OverridesManager extends PersistentState {
    private final GameRulesOverrides overrides;
    private final Map<String, String> rawMap;

    /**
     * creates the persistent state factory
     * @param rules root gamerules
     * @return new factory
     */
    public static PersistentState.Type<OverridesManager> getPersistentStateType(GameRules rules) {
        // With no saved data a manager starts with an empty map; otherwise it is rebuilt from the
        // stored compound.
        return new PersistentState.Type<>(() -> new OverridesManager(rules), nbt -> fromNbt(nbt, rules), null);
    }

    private OverridesManager(GameRules base, Map<String, String> rawMap) {
        this.overrides = new GameRulesOverrides(base, rawMap);
        // The same map goes to the overrides and is kept here, so saving writes whatever that map
        // holds.
        this.rawMap = rawMap;
    }

    private OverridesManager(GameRules base) {
        this(base, new HashMap<>());
    }

    private static OverridesManager fromNbt(NbtCompound nbt, GameRules base) {
        Map<String, String> map = new HashMap<>();
        nbt.getKeys().forEach(s -> {
            NbtElement e = nbt.get(s);
            // Entries that are not strings are skipped, so they are dropped on the next save.
            if (e instanceof NbtString ns) {
                map.put(s, ns.asString());
            }
        });
        return new OverridesManager(base, map);
    }

    @Override
    public NbtCompound writeNbt(NbtCompound nbt) {
        // Refresh the raw map first so the saved values match the current override values.
        this.cache();
        this.rawMap.forEach(nbt::putString);
        return nbt;
    }

    @Override
    public boolean isDirty() {
        // Refreshes the raw map each time the dirty state is checked. It never marks the state
        // dirty itself.
        this.cache();
        return super.isDirty();
    }

    /**
     * has override for given key
     * @param key key to check overrides for
     * @param <T> rule type
     * @return {@code true} if overridden, {@code false} otherwise
     */
    public <T extends GameRules.Rule<T>> boolean hasOverride(GameRules.Key<T> key) {
        return this.overrides.hasOverride(key);
    }

    /**
     * override game rule with given key
     * @param key rule key
     * @param context command context
     * @param <T> gamerule type
     */
    public <T extends GameRules.Rule<T>> void override(GameRules.Key<T> key, CommandContext<ServerCommandSource> context) {
        this.overrides.override(key, context);
        markDirty();
    }

    /**
     * remove override for given key
     * @param key rule key
     * @return {@code true} if had override, {@code false} otherwise
     * @param <T> rule type
     */
    public <T extends GameRules.Rule<T>> boolean removeOverride(GameRules.Key<T> key) {
        if (this.overrides.removeOverride(key)) {
            markDirty();
            // The raw entry must go too, or the next save would write the old value back and
            // restore the override on load.
            this.rawMap.remove(key.getName());
            return true;
        }
        return false;
    }

    /**
     * get overridden value register to key.
     * @param key key to get value
     * @return {@link T}, override value or value from root.
     * @param <T> rule type
     */
    public <T extends GameRules.Rule<T>> T get(GameRules.Key<T> key) {
        return this.overrides.get(key);
    }

    /**
     * save cache
     */
    private void cache() {
        this.overrides.getOverrides().forEach(k -> {
            String s = k.getName();
            String v = this.overrides.get(k).serialize();
            // Only changed values are written.
            if (!this.rawMap.getOrDefault(s, "").equals(v)) {
                this.rawMap.put(s, v);
            }
        });
    }

    /**
     * check is empty
     * @return {@code true} if no overrides present, {@code false otherwise}
     */
    public boolean isEmpty() {
        return this.overrides == null || this.overrides.isEmpty();
    }

    /**
     * get internally wrapped overrides.
     * @return {@link GameRulesOverrides}
     */
    public GameRulesOverrides getOverrides() {
        return overrides;
    }
}
