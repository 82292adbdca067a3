// Stand-in for Minecraft's vanilla items.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792("minecraft:air", 64);
    public static final class_1792 LEATHER = new class_1792("minecraft:leather", 64);
    public static final class_1792 BREAD = new class_1792("minecraft:bread", 64);
}
