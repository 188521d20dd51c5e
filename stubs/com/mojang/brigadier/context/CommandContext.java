// Stand-in for Brigadier's command context: parsed arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(Map<String, Object> arguments) {
    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(this.arguments.get(name));
    }
}
