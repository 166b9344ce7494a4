// Stand-in for the Paper API.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, DIAMOND_SWORD, NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS,
    NETHERITE_SWORD, NETHERITE_AXE, NETHERITE_PICKAXE, NETHERITE_SHOVEL, NETHERITE_HOE;

    public static Material matchMaterial(String name) {
        try {
            // Unlike Bukkit, spaces are not turned into underscores.
            return valueOf(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
