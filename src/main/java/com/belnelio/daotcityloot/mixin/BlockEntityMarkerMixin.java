/*
 * Adds a persistent boolean flag to every class_2586 through the CityLootMarked interface. The
 * flag is appended to the saved NBT under DaotCityLootMarked only when it is set. It is read back
 * at the end of each load, so a mark survives saving until the loot roll clears it.
 */
package com.belnelio.daotcityloot.mixin;

import com.belnelio.daotcityloot.CityLootMarked;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2586.class)
public abstract class BlockEntityMarkerMixin implements CityLootMarked {
    @Unique
    private boolean daotCityLoot$marked;

    @Override
    public void daotCityLoot$setMarked(boolean marked) {
        this.daotCityLoot$marked = marked;
    }

    @Override
    public boolean daotCityLoot$isMarked() {
        return this.daotCityLoot$marked;
    }

    @Inject(method = "writeNbt", at = @At("TAIL"))
    private void daotCityLoot$writeMarker(class_2487 nbt, class_7225.class_7874 registries, CallbackInfo ci) {
        if (this.daotCityLoot$marked) {
            nbt.method_10556("DaotCityLootMarked", true);
        }
    }

    @Inject(method = "readNbt", at = @At("TAIL"))
    private void daotCityLoot$readMarker(class_2487 nbt, class_7225.class_7874 registries, CallbackInfo ci) {
        this.daotCityLoot$marked = nbt.method_10577("DaotCityLootMarked");
    }
}
