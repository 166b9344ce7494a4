/*
 * Bukkit plugin that reads a set of banned item types and several on/off restrictions from
 * config.yml, registers a RestrictListener that queries them through the public getters, and
 * optionally runs a repeating sweep that strips banned items from online players lacking the
 * bypass permission. loadSettings rebuilds all of this state, including replacing the sweep task,
 * so it runs on enable and again on each reload. onDisable cancels the sweep. The command accepts
 * a "reload" subcommand gated by the admin permission and otherwise prints the version and usage.
 */
package com.selreto.netheriterestrict;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class NetheriteRestrict extends JavaPlugin {

    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * Rebuilt from scratch on every load, so entries deleted from the config stop being restricted
     * after a reload.
     */
    private final Set<Material> banned = EnumSet.noneOf(Material.class);
    private boolean blockCrafting;
    private boolean blockEquipping;
    private boolean blockAttacking;
    private boolean blockBlockBreaking;
    private boolean removeFromInventory;
    private String message;
    /**
     * Null whenever no sweep is scheduled, which lets cancelSweep be called any number of times.
     */
    private BukkitTask sweepTask;

    @Override
    public void onEnable() {
        // saveDefaultConfig writes the bundled config only when none exists, so an edited file on
        // disk is kept.
        saveDefaultConfig();
        loadSettings();
        getServer().getPluginManager().registerEvents(new RestrictListener(this), this);
        getLogger().info("Enabled. Restricting " + banned.size() + " item type(s).");
    }

    @Override
    public void onDisable() {
        cancelSweep();
    }

    /** (Re)reads config.yml. Called on enable and by the reload command. */
    public void loadSettings() {
        // Re-reads the file from disk, so the reload command sees edits made while the server
        // runs.
        reloadConfig();
        banned.clear();
        for (String name : getConfig().getStringList("banned-items")) {
            // Names are trimmed before matching; an unmatched name is logged and skipped instead
            // of aborting the whole load.
            Material m = Material.matchMaterial(name.trim());
            if (m == null) {
                getLogger().warning("Ignoring unknown material in banned-items: " + name);
                continue;
            }
            banned.add(m);
        }
        // Defaults used when a key is absent: crafting, equipping and attacking are blocked; block
        // breaking and inventory removal are not.
        blockCrafting = getConfig().getBoolean("restrictions.block-crafting", true);
        blockEquipping = getConfig().getBoolean("restrictions.block-equipping", true);
        blockAttacking = getConfig().getBoolean("restrictions.block-attacking", true);
        blockBlockBreaking = getConfig().getBoolean("restrictions.block-block-breaking", false);
        removeFromInventory = getConfig().getBoolean("restrictions.remove-from-inventory", false);
        // An empty default makes send() stay silent when no message is configured.
        message = getConfig().getString("message", "");

        // Cancel before possibly rescheduling, otherwise each reload would stack one more
        // repeating timer.
        cancelSweep();
        // The timer first fires after 100 ticks and repeats every 100 ticks, about every five
        // seconds at 20 ticks per second.
        if (removeFromInventory) {
            // Passive sweep so banned gear is stripped even without the player touching anything.
            sweepTask = getServer().getScheduler().runTaskTimer(this,
                    this::sweepAll, 100L, 100L);
        }
    }

    private void cancelSweep() {
        if (sweepTask != null) {
            sweepTask.cancel();
            sweepTask = null;
        }
    }

    private void sweepAll() {
        for (Player player : getServer().getOnlinePlayers()) {
            // Uses the same permission node as the listener's bypass check.
            if (player.hasPermission("netheriterestrict.bypass")) {
                continue;
            }
            stripInventory(player);
        }
    }

    /**
     * Removes every banned item from the player's inventory and armor slots.
     */
    public void stripInventory(Player player) {
        boolean removed = false;
        PlayerInventory inv = player.getInventory();
        // Empty slots come back as null and are skipped; the armor slots are read separately by
        // EquipmentSlot below.
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack == null || !isBanned(stack.getType())) {
                continue;
            }
            inv.setItem(i, null);
            removed = true;
        }
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = inv.getItem(slot);
            if (stack == null || !isBanned(stack.getType())) {
                continue;
            }
            inv.setItem(slot, null);
            removed = true;
        }
        // Only one message per call, however many stacks were removed; three removed stacks still
        // send it once.
        if (removed) {
            send(player);
        }
    }

    public boolean isBanned(Material type) {
        return banned.contains(type);
    }

    public boolean isBlockCrafting() { return blockCrafting; }
    public boolean isBlockEquipping() { return blockEquipping; }
    public boolean isBlockAttacking() { return blockAttacking; }
    public boolean isBlockBlockBreaking() { return blockBlockBreaking; }
    public boolean isRemoveFromInventory() { return removeFromInventory; }

    public void send(Player player) {
        // Nothing is sent for a null or empty message; '&' colour codes are translated before
        // sending.
        if (message != null && !message.isEmpty()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Matches "reload" in any case; further arguments are ignored.
        if (args.length >= 1 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("netheriterestrict.admin")) {
                sender.sendMessage(ChatColor.RED + "You don't have permission to do that.");
                return true;
            }
            loadSettings();
            sender.sendMessage(ChatColor.GREEN + "NetheriteRestrict reloaded — "
                    + banned.size() + " item type(s) restricted.");
            return true;
        }
        // Any other input, including no arguments, shows the version and usage; returning true
        // stops Bukkit from also printing the plugin.yml usage text.
        sender.sendMessage(ChatColor.GOLD + "NetheriteRestrict v" + getDescription().getVersion()
                + ChatColor.GRAY + " — /" + label + " reload");
        return true;
    }
}
