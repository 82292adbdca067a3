// Example host: loads the mod, then generates, saves, reloads and opens a container at each x y z.
import daot.world.ParadisChunkGenerator;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Example {
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        for (int i = 0; i + 2 < args.length; i += 3) {
            class_2338 pos = new class_2338(Integer.parseInt(args[i]), Integer.parseInt(args[i + 1]), Integer.parseInt(args[i + 2]));
            class_3233 region = new class_3233();
            region.blockEntities.put(pos, new class_2621(pos));
            new ParadisChunkGenerator().assignContainerLoot(region, pos, 0, 0);
            class_2487 nbt = new class_2487();
            region.method_8321(pos).writeNbt(nbt, null);
            class_2621 container = new class_2621(pos);
            container.readNbt(nbt, null);
            container.setWorld(new class_1937());
            container.generateLoot(new class_1657());
            System.out.print(pos + " " + nbt);
            for (int slot = 0; slot < container.method_5439(); slot++) {
                class_1799 stack = container.method_5438(slot);
                if (!stack.method_7960()) {
                    System.out.print(" " + stack.count() + " " + stack.item().id);
                }
            }
            System.out.println();
        }
    }
}
