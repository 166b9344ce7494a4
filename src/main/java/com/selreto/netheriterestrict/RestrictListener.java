/*
 * Event handlers that enforce NetheriteRestrict's settings. Each handler first checks its toggle
 * on the plugin, then exempts players with the bypass permission, then tests the relevant item
 * with isBanned and cancels the event, clears a result or moves the item. Toggles are read on
 * every event, so a reload applies without re-registering the listener. Crafting is guarded at
 * both the smithing result and the craft click, and pickup and join blocking work alongside the
 * plugin's periodic sweep.
 */
package com.selreto.netheriterestrict;

import com.destroystokyo.paper.event.player.PlayerArmorChangeEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareSmithingEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public final class RestrictListener implements Listener {

    /**
     * Holds all settings and the banned set; every handler reads it live.
     */
    private final NetheriteRestrict plugin;

    public RestrictListener(NetheriteRestrict plugin) {
        this.plugin = plugin;
    }

    /**
     * Same permission node the plugin's sweep skips.
     */
    private boolean bypass(Player player) {
        return player.hasPermission("netheriterestrict.bypass");
    }

    // Clears a banned item from the smithing result before it can be taken, unless the smithing
    // player may bypass.
    @EventHandler(ignoreCancelled = true)
    public void onSmith(PrepareSmithingEvent event) {
        if (!plugin.isBlockCrafting()) {
            return;
        }
        ItemStack result = event.getResult();
        if (result != null && plugin.isBanned(result.getType())
                && !(event.getView().getPlayer() instanceof Player p && bypass(p))) {
            event.setResult(null);
        }
    }

    // Cancels crafting a banned item unless the crafting player may bypass.
    @EventHandler(ignoreCancelled = true)
    public void onCraft(CraftItemEvent event) {
        if (!plugin.isBlockCrafting()) {
            return;
        }
        // Checks the recipe's result type, so any recipe producing a banned item is caught.
        ItemStack result = event.getRecipe().getResult();
        if (result != null && plugin.isBanned(result.getType())) {
            // Non-player clickers are always blocked; unlike attacks, no message is sent here.
            if (!(event.getWhoClicked() instanceof Player p) || !bypass(p)) {
                event.setCancelled(true);
            }
        }
    }

    // When a banned armor piece ends up in an equipment slot, moves it back into
    // the inventory on the next tick, dropping whatever doesn't fit.
    @EventHandler
    public void onArmorChange(PlayerArmorChangeEvent event) {
        if (!plugin.isBlockEquipping()) {
            return;
        }
        Player player = event.getPlayer();
        if (bypass(player)) {
            return;
        }
        ItemStack equipping = event.getNewItem();
        if (equipping == null || !plugin.isBanned(equipping.getType())) {
            return;
        }

        // Maps the event's own slot enum onto EquipmentSlot so the deferred task can read and
        // clear that slot.
        EquipmentSlot slot = switch (event.getSlotType()) {
            case HEAD -> EquipmentSlot.HEAD;
            case CHEST -> EquipmentSlot.CHEST;
            case LEGS -> EquipmentSlot.LEGS;
            case FEET -> EquipmentSlot.FEET;
        };

        // Deferred one tick, so the slot is read again before acting in case it changed in the
        // meantime.
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            ItemStack inSlot = player.getInventory().getItem(slot);
            if (inSlot == null || !plugin.isBanned(inSlot.getType())) {
                return;
            }
            player.getInventory().setItem(slot, null);
            // addItem returns the leftovers that did not fit; with a full inventory the removed
            // helmet comes back as overflow and is dropped at the player's feet.
            for (ItemStack overflow : player.getInventory().addItem(inSlot).values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), overflow);
            }
            plugin.send(player);
        });
    }

    @EventHandler(ignoreCancelled = true)
    public void onAttack(EntityDamageByEntityEvent event) {
        if (!plugin.isBlockAttacking()) {
            return;
        }
        if (!(event.getDamager() instanceof Player player)) {
            return;
        }
        if (bypass(player)) {
            return;
        }
        // Only the main hand is checked; a banned item in the off hand does not block the attack.
        ItemStack held = player.getInventory().getItemInMainHand();
        if (plugin.isBanned(held.getType())) {
            event.setCancelled(true);
            plugin.send(player);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        if (!plugin.isBlockBlockBreaking()) {
            return;
        }
        Player player = event.getPlayer();
        if (bypass(player)) {
            return;
        }
        ItemStack held = player.getInventory().getItemInMainHand();
        if (plugin.isBanned(held.getType())) {
            event.setCancelled(true);
            plugin.send(player);
        }
    }

    /**
     * Tied to the removal setting rather than crafting; the cancelled item stays on the ground.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPickup(PlayerAttemptPickupItemEvent event) {
        if (!plugin.isRemoveFromInventory()) {
            return;
        }
        if (bypass(event.getPlayer())) {
            return;
        }
        if (plugin.isBanned(event.getItem().getItemStack().getType())) {
            event.setCancelled(true);
        }
    }

    /**
     * Strips a joining player right away instead of waiting up to one sweep interval.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (!plugin.isRemoveFromInventory()) {
            return;
        }
        Player player = event.getPlayer();
        if (!bypass(player)) {
            plugin.stripInventory(player);
        }
    }
}
