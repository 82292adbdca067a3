// Stand-in for Minecraft's registries: the item registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_7923 {
    /**
     * In Minecraft this field is a registry, not this class.
     */
    public static final class_7923 field_41178 = new class_7923();
    final Map<class_2960, class_1792> items = new HashMap<>();

    public Optional<class_1792> method_17966(class_2960 id) {
        return Optional.ofNullable(items.get(id));
    }
}
