// Stand-in for Minecraft's lootable container block entity: 27 slots and a loot table flag.
package net.minecraft;

import java.util.Arrays;

public class class_2621 extends class_2586 implements class_8934 {
    private final class_1799[] slots = new class_1799[27];
    public boolean lootTable;

    public class_2621(class_2338 pos) {
        super(pos);
        Arrays.fill(slots, class_1799.EMPTY);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    public void method_5431() {
    }

    @Override
    public void writeNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.writeNbt(nbt, registries);
        // Only this flag is stored and slots are never written, while Minecraft's chests write
        // their items whenever no loot table is set.
        if (lootTable) {
            nbt.method_10556("LootTable", true);
        }
    }

    @Override
    public void readNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.readNbt(nbt, registries);
        lootTable = nbt.method_10577("LootTable");
    }
}
