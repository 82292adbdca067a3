/*
 * Accessors for the per-block-entity flag that gates the one-time extra loot roll.
 */
package com.belnelio.daotcityloot;

public interface CityLootMarked {
    void daotCityLoot$setMarked(boolean marked);
    boolean daotCityLoot$isMarked();
}
