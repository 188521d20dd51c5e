// Stand-in for Minecraft's NBT string.
package net.minecraft.nbt;

public record NbtString(String value) implements NbtElement {
    public String asString() {
        return this.value;
    }
}
