// Stand-in for Minecraft's NBT element.
package net.minecraft.nbt;

public interface NbtElement {
}
