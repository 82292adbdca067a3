/*
 * Adds configured extra items to a container after its normal loot. Rules are taken in map order.
 * Each one gets a chance draw from a position-seeded Random, then its ID is resolved through the
 * registry. An item the container already holds is skipped; otherwise a random-size stack goes
 * into a random empty slot.
 */
package com.belnelio.daotcityloot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2621;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class LootInjector {
    private LootInjector() {
    }

    public static void addLoot(class_2621 container) {
        if (container.method_10997() == null) {
            return;
        }

        class_2338 pos = container.method_11016();
        // Seeded by position so the same chest always rolls the same extra loot
        Random random = new Random(pos.method_10063() ^ 0xDADDA07C17L);

        for (var entry : LootConfig.rules().entrySet()) {
            LootConfig.Rule rule = entry.getValue();
            // One draw per rule in a fixed order; thunder_spear at 0.08 passes only when the draw
            // is below 0.08. Any rule that is skipped later also skips its amount and slot draws,
            // which shifts the numbers the later rules receive.
            if (random.nextDouble() >= rule.chance) {
                continue;
            }

            class_2960 id = class_2960.method_12829(entry.getKey());
            if (id == null) {
                continue;
            }

            class_1792 item = class_7923.field_41178.method_17966(id).orElse(class_1802.field_8162);
            if (item == class_1802.field_8162) {
                DaotCityLootMod.LOGGER.warn("Configured item ID does not exist: {}", entry.getKey());
                continue;
            }

            // Prevents stacking a second copy beside one already there, including one from the
            // normal loot.
            if (hasItem(container, item)) {
                continue;
            }

            List<Integer> emptySlots = new ArrayList<>();
            for (int slot = 0; slot < container.method_5439(); slot++) {
                if (container.method_5438(slot).method_7960()) {
                    emptySlots.add(slot);
                }
            }

            if (emptySlots.isEmpty()) {
                continue;
            }

            // For odm_wires (min 1, max 4), nextInt(4) yields 0 to 3, so the amount is 1 to 4. The
            // stack is then capped at the item's method_7882.
            int amount = rule.min + random.nextInt(rule.max - rule.min + 1);
            int slot = emptySlots.get(random.nextInt(emptySlots.size()));
            container.method_5447(slot, new class_1799(item, Math.min(amount, item.method_7882())));
        }

        container.method_5431();
    }

    private static boolean hasItem(class_2621 container, class_1792 item) {
        for (int slot = 0; slot < container.method_5439(); slot++) {
            if (container.method_5438(slot).method_31574(item)) {
                return true;
            }
        }
        return false;
    }
}
