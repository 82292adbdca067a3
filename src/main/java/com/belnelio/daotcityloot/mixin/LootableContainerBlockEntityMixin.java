/*
 * Hooks the return of generateLoot on class_8934, so the extra roll runs after the normal loot is
 * already in the container. This lets the duplicate-item and empty-slot checks take that loot into
 * account.
 */
package com.belnelio.daotcityloot.mixin;

import com.belnelio.daotcityloot.CityLootMarked;
import com.belnelio.daotcityloot.LootInjector;

import net.minecraft.class_1657;
import net.minecraft.class_2621;
import net.minecraft.class_8934;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8934.class)
public interface LootableContainerBlockEntityMixin {
    @Inject(method = "generateLoot", at = @At("RETURN"))
    default void daotCityLoot$addAfterOriginalLoot(class_1657 player, CallbackInfo ci) {
        // Only containers marked during city generation get the extra loot, and only once
        if (!(this instanceof class_2621 self) || !(self instanceof CityLootMarked marked) || !marked.daotCityLoot$isMarked()) {
            return;
        }

        // The flag is cleared before the loot is added. Because the flag is saved, a reloaded
        // container stays unmarked and is not rolled again.
        marked.daotCityLoot$setMarked(false);
        LootInjector.addLoot(self);
    }
}
