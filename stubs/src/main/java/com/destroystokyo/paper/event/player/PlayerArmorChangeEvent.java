// Stand-in for the Paper API.
package com.destroystokyo.paper.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerArmorChangeEvent extends Event {

    public enum SlotType { HEAD, CHEST, LEGS, FEET }

    private final Player player;
    private final SlotType slotType;
    private final ItemStack newItem;

    /**
     * Paper's constructor also takes the old item; this takes only the new one.
     */
    public PlayerArmorChangeEvent(Player player, SlotType slotType, ItemStack newItem) {
        this.player = player;
        this.slotType = slotType;
        this.newItem = newItem;
    }

    public Player getPlayer() { return player; }
    public SlotType getSlotType() { return slotType; }
    public ItemStack getNewItem() { return newItem; }
}
