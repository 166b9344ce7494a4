// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {

    private final Recipe recipe;
    private final Entity whoClicked;

    /**
     * Bukkit derives whoClicked from an InventoryView instead.
     */
    public CraftItemEvent(Recipe recipe, Entity whoClicked) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
    }

    public Recipe getRecipe() { return recipe; }
    public Entity getWhoClicked() { return whoClicked; }
}
