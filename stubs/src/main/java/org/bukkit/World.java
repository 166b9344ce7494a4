// Stand-in for the Paper API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final List<Entity> entities = new ArrayList<>();

    /**
     * Bukkit returns the dropped Item; this doesn't.
     */
    public void dropItemNaturally(Location location, ItemStack stack) {
        entities.add((Item) () -> stack);
    }

    public List<Entity> getEntities() { return entities; }
}
