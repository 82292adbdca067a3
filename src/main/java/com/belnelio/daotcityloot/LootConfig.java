/*
 * Holds loot rules that map item IDs to a drop chance and a stack range, starting from built-in
 * defaults. load overlays each valid entry from the JSON config onto a copy of the defaults, then
 * writes the merged map back, restoring any default keys the file lacked. A read or parse error
 * falls back to the defaults without rewriting the file. The injector reads the live map through
 * rules.
 */
package com.belnelio.daotcityloot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class LootConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("daot_city_loot.json");
    /**
     * Declared before rules because rules copies it during static initialization; if the two were
     * swapped, null would reach the LinkedHashMap constructor.
     */
    private static final Map<String, Rule> DEFAULTS = defaults();

    private static Map<String, Rule> rules = new LinkedHashMap<>(DEFAULTS);

    private LootConfig() {
    }

    /**
     * Returns the live map, not a copy, so callers see whatever the latest load installed.
     */
    public static Map<String, Rule> rules() {
        return rules;
    }

    public static void load() {
        try {
            Files.createDirectories(FILE.getParent());

            if (Files.notExists(FILE)) {
                // A missing file is seeded with the defaults so there is a template to edit.
                Files.writeString(FILE, GSON.toJson(new Config(new LinkedHashMap<>(DEFAULTS))));
                rules = new LinkedHashMap<>(DEFAULTS);
                return;
            }

            Config loaded = GSON.fromJson(Files.readString(FILE), Config.class);
            // Overriding a default key keeps its position in the LinkedHashMap, and new keys are
            // appended after the defaults; this order is the order the injector rolls in.
            Map<String, Rule> merged = new LinkedHashMap<>(DEFAULTS);

            if (loaded != null && loaded.items != null) {
                for (var entry : loaded.items.entrySet()) {
                    Rule rule = entry.getValue();
                    // Invalid entries are ignored and the built-in rule is kept
                    if (rule == null || !Double.isFinite(rule.chance) || rule.chance < 0 || rule.chance > 1 || rule.min < 1 || rule.max < rule.min || rule.max > 64) {
                        // Example: chance 0.5, min 3, max 2 fails max < min, so the default stays.
                        // A field absent from the JSON stays 0, so a missing chance passes as 0.0
                        // and that item never drops.
                        continue;
                    }
                    merged.put(entry.getKey(), rule);
                }
            }

            rules = merged;
            Files.writeString(FILE, GSON.toJson(new Config(new LinkedHashMap<>(rules))));
        } catch (IOException | JsonParseException exception) {
            DaotCityLootMod.LOGGER.error("Could not load {}; using built-in loot chances.", FILE, exception);
            rules = new LinkedHashMap<>(DEFAULTS);
        }
    }

    private static Map<String, Rule> defaults() {
        Map<String, Rule> map = new LinkedHashMap<>();
        map.put("dannys-aot:odm_cyllinder", new Rule(0.35, 1, 3));
        map.put("dannys-aot:odm_spring", new Rule(0.35, 1, 3));
        map.put("dannys-aot:blade", new Rule(0.20, 1, 1));
        map.put("dannys-aot:thunder_spear", new Rule(0.08, 1, 1));
        map.put("dannys-aot:odm_wires", new Rule(0.35, 1, 4));
        map.put("dannys-aot:ultrahard_leather", new Rule(0.25, 1, 3));
        map.put("dannys-aot:ultrahard_steel_ingot", new Rule(0.20, 1, 3));
        map.put("dannys-aot:hardened_iron_bamboo", new Rule(0.18, 1, 3));
        map.put("dannys-aot:bloodline_reroll", new Rule(0.04, 1, 1));
        map.put("minecraft:leather", new Rule(0.45, 2, 5));
        return map;
    }

    public static final class Config {
        public Map<String, Rule> items;

        @SuppressWarnings("unused")
        public Config() {
        }

        public Config(Map<String, Rule> items) {
            this.items = items;
        }
    }

    public static final class Rule {
        public double chance;
        public int min;
        public int max;

        @SuppressWarnings("unused")
        public Rule() {
        }

        public Rule(double chance, int min, int max) {
            this.chance = chance;
            this.min = min;
            this.max = max;
        }
    }
}
