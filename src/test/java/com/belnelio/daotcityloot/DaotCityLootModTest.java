/*
 * Checks the mod against the stub game: the entrypoint writing config/daot_city_loot.json, edited
 * config merged over the defaults, marking of city containers, and extra loot rolled into them.
 * The config file and LootConfig's static rules map are shared across tests, and rules()
 * overwrites that map before each roll. The CityLootMarked casts, and the marks seen after
 * assignContainerLoot, depend on code added to these classes at load time, since the stub classes
 * hold neither.
 */
package com.belnelio.daotcityloot;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import daot.world.ParadisChunkGenerator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class DaotCityLootModTest {
    private static final Path FILE = Path.of("config/daot_city_loot.json");
    /**
     * Creating the generator runs its static block, which registers the dannys-aot items; without
     * it the item registry knows none of those ids.
     */
    private static final ParadisChunkGenerator GENERATOR = new ParadisChunkGenerator();
    private static final class_1799 LEATHER = new class_1799(class_1802.LEATHER, 1);

    @Test
    void mainEntrypointWritesTheDefaultConfig() throws IOException {
        Files.deleteIfExists(FILE);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        // Ten occurrences of chance split the text into 11 pieces, as long as the text does not
        // end with that word.
        assertEquals(11, Files.readString(FILE).split("chance").length);
    }

    @Test
    void editedConfigIsMergedOverTheDefaultsAndRewritten() throws IOException {
        String defaults = load("");
        // Chance 2 or NaN, min 0, min above max and max 65 are expected to change nothing, while
        // blade's chance of 1 replaces its default and the unknown stick id is added.
        String merged = load("""
            {"items": {"minecraft:stick": {chance: 0.5, min: 1, max: 2}, "dannys-aot:blade": {chance: 1, min: 1, max: 1},
              "dannys-aot:odm_spring": {chance: 2, min: 1, max: 1}, "dannys-aot:odm_wires": {chance: NaN, min: 1, max: 1},
              "dannys-aot:odm_cyllinder": {chance: 1, min: 0, max: 1}, "minecraft:leather": {chance: 1, min: 3, max: 2},
              "dannys-aot:thunder_spear": {chance: 1, min: 1, max: 65}}}""");
        // The defaults keep their order and the new id comes last, since describe follows the
        // map's iteration order.
        assertEquals(defaults.replace("blade=0.2", "blade=1.0") + "minecraft:stick=0.5/1/2 ", merged);
        assertEquals(merged, describe(new Gson().fromJson(Files.readString(FILE), LootConfig.Config.class).items));
        assertEquals(defaults, load("{broken"));
    }

    @Test
    void cityGenerationMarksOnlyLootableContainers() {
        class_3233 region = new class_3233();
        class_2338 pos = new class_2338(1, 2, 3), other = new class_2338(4, 5, 6);
        // Only pos holds a lootable container; other is a plain block entity, and the origin has
        // no block entity, so method_8321 gives null there.
        region.blockEntities.put(pos, new class_2621(pos));
        region.blockEntities.put(other, new class_2586(other));
        for (class_2338 at : List.of(pos, other, new class_2338(0, 0, 0))) {
            GENERATOR.assignContainerLoot(region, at, 0, 0);
        }
        assertTrue(marked(region.method_8321(pos)));
        assertFalse(marked(region.method_8321(other)));
    }

    @Test
    void markSurvivesNbtWriteAndRead() {
        class_2487 nbt = new class_2487();
        class_2621 container = container(false);
        container.writeNbt(nbt, null);
        assertEquals(0, nbt.size());
        ((CityLootMarked) container).daotCityLoot$setMarked(true);
        container.writeNbt(nbt, null);
        container = container(false);
        container.readNbt(nbt, null);
        assertTrue(marked(container));
    }

    @Test
    void markedContainerGetsExtraLootOnFirstOpenOnly() {
        rules("dannys-aot:blade");
        assertEquals(2, stacks(opened(false)).size());
        class_2621 container = opened(true);
        // A second open finds the mark already cleared, so the count stays at 3.
        container.generateLoot(null);
        assertEquals(3, stacks(container).size());
        assertFalse(marked(container));
        // A lootable inventory that is not a container must pass through generateLoot without
        // error.
        new class_8934() { }.generateLoot(null);
    }

    @Test
    void rolledItemsGetAnAmountWithinMinMaxAndTheirStackSize() {
        // The bread rule's min 2 and max 4 bound its count; the blade rule has the same amounts,
        // but blade stacks hold 1, so its count is 1.
        int bread = roll(container(true), "minecraft:bread").get(0).count();
        assertTrue(bread >= 2 && bread <= 4);
        assertEquals(1, roll(container(true), "dannys-aot:blade").get(0).count());
    }

    @Test
    void skipsPresentUnknownAndMalformedItemsAndFullOrWorldlessContainers() {
        class_2621 container = container(true);
        // Leather already in slot 0 makes its rule skip, and the unknown and malformed ids add
        // nothing, so only the original stack remains.
        container.method_5447(0, LEATHER);
        assertEquals(List.of(LEATHER), roll(container, "minecraft:leather", "dannys-aot:none", "Not An Id!"));
        assertEquals(List.of(), roll(container(false), "minecraft:bread"));
        for (int slot = 0; slot < 27; slot++) {
            container.method_5447(slot, LEATHER);
        }
        assertEquals(Collections.nCopies(27, LEATHER), roll(container, "minecraft:bread"));
    }

    private static String load(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        LootConfig.load();
        return describe(LootConfig.rules());
    }

    /**
     * Each rule becomes id=chance/min/max plus a space, for example minecraft:stick=0.5/1/2.
     */
    private static String describe(Map<String, LootConfig.Rule> items) {
        StringBuilder rules = new StringBuilder();
        items.forEach((id, rule) -> rules.append(id + "=" + rule.chance + "/" + rule.min + "/" + rule.max + " "));
        return rules.toString();
    }

    private static boolean marked(Object blockEntity) {
        return ((CityLootMarked) blockEntity).daotCityLoot$isMarked();
    }

    private static class_2621 container(boolean inWorld) {
        class_2621 container = new class_2621(new class_2338(10, 64, -20));
        container.setWorld(inWorld ? new class_1937() : null);
        return container;
    }

    private static class_2621 opened(boolean marked) {
        class_2621 container = container(true);
        container.lootTable = true;
        ((CityLootMarked) container).daotCityLoot$setMarked(marked);
        container.generateLoot(null);
        return container;
    }

    private static void rules(String... ids) {
        LootConfig.rules().clear();
        for (String id : ids) {
            LootConfig.rules().put(id, new LootConfig.Rule(1, 2, 4));
        }
    }

    /**
     * Calls addLoot directly, so neither opening nor the mark plays a part here.
     */
    private static List<class_1799> roll(class_2621 container, String... ids) {
        rules(ids);
        LootInjector.addLoot(container);
        return stacks(container);
    }

    private static List<class_1799> stacks(class_2621 container) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = 0; slot < 27; slot++) {
            if (!container.method_5438(slot).method_7960()) {
                stacks.add(container.method_5438(slot));
            }
        }
        return stacks;
    }
}
