// Stand-in for Minecraft's item stack.
package net.minecraft;

/**
 * Stacks are equal by item and count, unlike Minecraft's.
 */
public record class_1799(class_1792 item, int count) {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }
}
