// Stand-in for Minecraft's registry lookups, passed to NBT read and write.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
