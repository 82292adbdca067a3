// Stand-in for Minecraft's block entity.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    private class_1937 world;

    /**
     * Minecraft's block entity constructor also takes a type and block state.
     */
    public class_2586(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_1937 method_10997() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public void writeNbt(class_2487 nbt, class_7225.class_7874 registries) {
    }

    public void readNbt(class_2487 nbt, class_7225.class_7874 registries) {
    }
}
