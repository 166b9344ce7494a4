// Stand-in for the Paper API.
package org.bukkit.inventory;

import org.bukkit.entity.Entity;

public interface InventoryView {

    Entity getPlayer();
}
