// Stand-in for the city mod's generator, with the city mod's items.
package daot.world;

import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2621;
import net.minecraft.class_3233;

public class ParadisChunkGenerator {
    static {
        for (String id : "odm_cyllinder odm_spring blade thunder_spear odm_wires ultrahard_leather ultrahard_steel_ingot hardened_iron_bamboo bloodline_reroll".split(" ")) {
            new class_1792("dannys-aot:" + id, id.matches("blade|thunder_spear|bloodline_reroll") ? 1 : 64);
        }
    }

    public void assignContainerLoot(class_3233 region, class_2338 pos, int originX, int originZ) {
        if (region.method_8321(pos) instanceof class_2621 container) {
            container.lootTable = true;
        }
    }
}
