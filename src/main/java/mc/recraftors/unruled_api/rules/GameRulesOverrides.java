package mc.recraftors.unruled_api.rules;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.world.GameRules;

/** Overrides of the root gamerules */
public class GameRulesOverrides {
    private final GameRules base;
    private final Map<String, String> rawMap;
    private final Map<GameRules.Key<?>, GameRules.Rule<?>> rules = new HashMap<>();

    /** creates overrides over root rules and the manager's raw map */
    public GameRulesOverrides(GameRules base, Map<String, String> rawMap) {
        this.base = base;
        this.rawMap = rawMap;
    }

    /** override rule from the command's {@code value} argument, on a rule of its own */
    public void override(GameRules.Key<?> key, CommandContext<ServerCommandSource> context) {
        this.rules.computeIfAbsent(key, k -> k.factory().get()).set(context, "value");
    }

    /** get override value, or value from root */
    @SuppressWarnings("unchecked")
    public <T extends GameRules.Rule<T>> T get(GameRules.Key<T> key) {
        // A loaded value becomes a rule on first use.
        return !this.hasOverride(key) ? this.base.get(key) : (T) this.rules.computeIfAbsent(key, k -> {
            T rule = key.factory().get();
            rule.deserialize(this.rawMap.get(key.getName()));
            return rule;
        });
    }

    /** has override for given key, a loaded one included */
    public boolean hasOverride(GameRules.Key<?> key) {
        return this.rules.containsKey(key) || this.rawMap.containsKey(key.getName());
    }

    /** remove override; the manager removes the raw entry */
    public boolean removeOverride(GameRules.Key<?> key) {
        return this.rules.remove(key) != null || this.hasOverride(key);
    }

    /** get keys of overrides in use */
    public Set<GameRules.Key<?>> getOverrides() {
        return this.rules.keySet();
    }

    /** check is empty, raw values included */
    public boolean isEmpty() {
        return this.rules.isEmpty() && this.rawMap.isEmpty();
    }
}
