// Stand-in for Minecraft's lootable inventory: generateLoot puts the normal loot in once.
package net.minecraft;

public interface class_8934 {
    default void generateLoot(class_1657 player) {
        if (this instanceof class_2621 container && container.lootTable) {
            container.lootTable = false;
            container.method_5447(0, new class_1799(class_1802.BREAD, 3));
            container.method_5447(9, new class_1799(class_1802.LEATHER, 4));
        }
    }
}
