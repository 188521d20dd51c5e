// Stand-in for Minecraft's gamerules: two int rules.
package net.minecraft.world;

import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.command.ServerCommandSource;

public class GameRules {
    public static final Key<IntRule> RANDOM_TICK_SPEED = new Key<>("randomTickSpeed", () -> new IntRule(3));
    public static final Key<IntRule> SPAWN_RADIUS = new Key<>("spawnRadius", () -> new IntRule(10));
    private final Map<Key<?>, Rule<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Rule<T>> T get(Key<T> key) {
        return (T) this.rules.computeIfAbsent(key, k -> key.factory().get());
    }

    public record Key<T extends Rule<T>>(String getName, Supplier<T> factory) {
    }

    public interface Rule<T extends Rule<T>> {
        String serialize();

        void deserialize(String value);

        void set(CommandContext<ServerCommandSource> context, String argumentName);
    }

    public static class IntRule implements Rule<IntRule> {
        private int value;

        IntRule(int value) {
            this.value = value;
        }

        public int get() {
            return this.value;
        }

        public String serialize() {
            return Integer.toString(this.value);
        }

        /**
         * A non-integer string throws here, unlike Minecraft, which logs a warning and uses 0.
         */
        public void deserialize(String value) {
            this.value = Integer.parseInt(value);
        }

        /**
         * Unlike Minecraft's set, no rule-change callback runs.
         */
        public void set(CommandContext<ServerCommandSource> context, String argumentName) {
            this.value = context.getArgument(argumentName, Integer.class);
        }
    }
}
