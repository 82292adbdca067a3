// Stand-in for Minecraft's NBT compound: a plain map.
package net.minecraft;

import java.util.LinkedHashMap;

public class class_2487 extends LinkedHashMap<String, Object> {
    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(get(key));
    }
}
