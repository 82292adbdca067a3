// Stand-in for Minecraft's item: an id and a max stack size, put in the item registry when made.
package net.minecraft;

public class class_1792 {
    public final String id;
    private final int maxCount;

    public class_1792(String id, int maxCount) {
        this.id = id;
        this.maxCount = maxCount;
        class_7923.field_41178.items.put(class_2960.method_12829(id), this);
    }

    public int method_7882() {
        return maxCount;
    }
}
