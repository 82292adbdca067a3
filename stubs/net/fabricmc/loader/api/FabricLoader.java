// Stand-in for Fabric Loader: mods are the fabric.mod.json files on the class path; premain applies their mixins.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.LoaderMixinService;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        System.setProperty("mixin.service", LoaderMixinService.class.getName());
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        instrumentation.addTransformer((ClassFileTransformer) MixinService.getService());
    }

    public Path getConfigDir() {
        // Relative to the working directory, unlike Fabric Loader, which gives the config folder
        // of its game directory.
        return Path.of("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : mods()) {
                // Only plain class-name strings are read, and a mod lacking this key fails here;
                // Fabric Loader also accepts object and :: forms and passes over such mods.
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                }
            }
        } catch (IOException | ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
        return entrypoints;
    }

    private static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }
}
