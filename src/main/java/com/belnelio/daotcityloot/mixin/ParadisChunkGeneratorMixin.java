/*
 * After the external chunk generator's assignContainerLoot returns, this marks the block entity at
 * the given position, but only if it is a class_2621. That matches the type the loot hook checks.
 */
package com.belnelio.daotcityloot.mixin;

import com.belnelio.daotcityloot.CityLootMarked;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_3233;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "daot.world.ParadisChunkGenerator", remap = false)
public abstract class ParadisChunkGeneratorMixin {
    @Inject(method = "assignContainerLoot", at = @At("RETURN"), remap = false)
    private void daotCityLoot$markParadisStructureChest(class_3233 world, class_2338 pos, int originX, int originZ, CallbackInfo ci) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2621 && blockEntity instanceof CityLootMarked marked) {
            marked.daotCityLoot$setMarked(true);
        }
    }
}
