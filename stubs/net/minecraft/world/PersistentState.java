// Stand-in for Minecraft's saved world data.
package net.minecraft.world;

import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.NbtCompound;

public abstract class PersistentState {
    /**
     * Never cleared here; Minecraft clears it after saving.
     */
    private boolean dirty;

    public abstract NbtCompound writeNbt(NbtCompound nbt);

    public void markDirty() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public record Type<T extends PersistentState>(Supplier<T> constructor, Function<NbtCompound, T> deserializer, Object dataFix) {
    }
}
