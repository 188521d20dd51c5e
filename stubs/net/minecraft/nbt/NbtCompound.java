// Stand-in for Minecraft's NBT compound, on the JDK's map.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Set;

public class NbtCompound extends LinkedHashMap<String, NbtElement> implements NbtElement {
    public Set<String> getKeys() {
        return this.keySet();
    }

    public void putString(String key, String value) {
        this.put(key, new NbtString(value));
    }
}
