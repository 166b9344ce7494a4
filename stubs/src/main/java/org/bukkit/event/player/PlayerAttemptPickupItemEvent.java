// Stand-in for the Paper API.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerAttemptPickupItemEvent extends Event {

    private final Player player;
    private final Item item;

    /**
     * Paper's also takes the remaining count.
     */
    public PlayerAttemptPickupItemEvent(Player player, Item item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() { return player; }
    public Item getItem() { return item; }
}
