/*
 * Mod entry point: on initialization it loads or creates the loot config once, so later container
 * rolls read rules already held in memory.
 */
package com.belnelio.daotcityloot;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DaotCityLootMod implements ModInitializer {
    public static final String MOD_ID = "daot_city_loot";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LootConfig.load();
        LOGGER.info("Danny's AOT City Loot Tweaks loaded. Config: config/daot_city_loot.json");
    }
}
