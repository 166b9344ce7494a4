/*
 * Exercises the NetheriteRestrict plugin against an in-memory server. Each test loads the plugin
 * from a fresh temporary plugins folder, fires events through the plugin manager, advances the
 * scheduler tick by tick, and asserts on cancellation, inventory slots, world drops and messages.
 * Writing config.yml before start() replaces the bundled defaults.
 */
package com.selreto.netheriterestrict;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.destroystokyo.paper.event.player.PlayerArmorChangeEvent;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareSmithingEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetheriteRestrictTest {

    @TempDir
    Path folder;
    final World world = new World();
    final Player player = new Player(world);
    final Player admin = new Player(world, "netheriterestrict.admin", "netheriterestrict.bypass");
    final PlayerInventory inventory = player.getInventory();
    final ItemStack sword = new ItemStack(NETHERITE_SWORD);
    NetheriteRestrict plugin;

    /**
     * Each call builds a new Server, so listeners and timers from an earlier start stay behind and
     * are never reached by later events or ticks.
     */
    void start() throws Exception {
        plugin = (NetheriteRestrict) new Server().loadPlugin(folder.toFile());
    }

    /**
     * The directory must carry the name from plugin.yml, since loadPlugin reads the config from
     * pluginsFolder/<name>/config.yml.
     */
    void write(String config) throws Exception {
        Path data = Files.createDirectories(folder.resolve("NetheriteRestrict"));
        Files.writeString(data.resolve("config.yml"), config);
    }

    boolean cancelled(Event event) throws Exception {
        plugin.getServer().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            plugin.getServer().getScheduler().tick();
        }
    }

    @Test
    void startWritesTheBundledConfigOnlyWhenNoneExists() throws Exception {
        start();
        assertTrue(plugin.isBanned(NETHERITE_HOE));
        // The bundled file is not copied over this one. The lowercase minecraft: prefix still
        // resolves, and the unknown name must not stop start().
        write("banned-items: [minecraft:diamond_sword, NO_SUCH_ITEM]\n");
        start();
        assertTrue(plugin.isBanned(DIAMOND_SWORD) && !plugin.isBanned(NETHERITE_HOE));
        // Restrictions absent from the file take these defaults: crafting, equipping and attacking
        // on, block breaking and removal off.
        assertTrue(plugin.isBlockCrafting() && plugin.isBlockEquipping() && plugin.isBlockAttacking()
                && !plugin.isBlockBlockBreaking() && !plugin.isRemoveFromInventory());
    }

    @Test
    void reloadNeedsAdminAndRereadsTheConfig() throws Exception {
        start();
        write("banned-items: [NETHERITE_AXE]\n");
        // A sender without netheriterestrict.admin is refused, so the bundled list, which bans
        // NETHERITE_SWORD, stays in force.
        plugin.onCommand(player, null, "nr", new String[] {"reload"});
        assertTrue(plugin.isBanned(NETHERITE_SWORD));
        // The subcommand is matched regardless of case.
        plugin.onCommand(admin, null, "nr", new String[] {"RELOAD"});
        assertFalse(plugin.isBanned(NETHERITE_SWORD));
        plugin.onCommand(admin, null, "nr", new String[0]);
        assertEquals(List.of("§aNetheriteRestrict reloaded — 1 item type(s) restricted.",
                "§6NetheriteRestrict v1.0.0§7 — /nr reload"), admin.getMessages());
    }

    @Test
    void craftingAndSmithingABannedItemAreStopped() throws Exception {
        start();
        // A null whoClicked is still cancelled; only the bypass permission lets the craft through.
        assertTrue(cancelled(new CraftItemEvent(() -> sword, player)));
        assertTrue(cancelled(new CraftItemEvent(() -> sword, null)));
        assertFalse(cancelled(new CraftItemEvent(() -> sword, admin)));
        for (Player smith : List.of(player, admin)) {
            PrepareSmithingEvent smithing = new PrepareSmithingEvent(() -> smith, sword);
            cancelled(smithing);
            // The test reads the result, not the cancel flag: the result is cleared for player and
            // kept for admin.
            assertEquals(smith == admin, smithing.getResult() != null);
        }
    }

    @Test
    void bannedArmorPutOnGoesBackNextTickOrIsDropped() throws Exception {
        start();
        ItemStack boots = new ItemStack(NETHERITE_BOOTS);
        // In round one slot 0 is free and the boots move there. In round two slots 0 to 35 are
        // full, so the boots are dropped into the world instead.
        for (int round = 0; round < 2; round++) {
            inventory.setItem(EquipmentSlot.FEET, boots);
            cancelled(new PlayerArmorChangeEvent(player, PlayerArmorChangeEvent.SlotType.FEET, boots));
            tick(1);
            assertNull(inventory.getItem(EquipmentSlot.FEET));
            for (int i = 1; i < 36; i++) {
                inventory.setItem(i, sword);
            }
        }
        assertSame(boots, inventory.getItem(0));
        assertEquals(1, world.getEntities().size());
        assertEquals(2, player.getMessages().size());
    }

    @Test
    void attackingAndBreakingWithABannedItemAreCancelled() throws Exception {
        start();
        // Slot 0 is what the inventory reports as the main hand.
        inventory.setItem(0, sword);
        assertTrue(cancelled(new EntityDamageByEntityEvent(player)));
        // Block breaking is off by default, so the same sword does not stop it until the config
        // turns it on.
        assertFalse(cancelled(new BlockBreakEvent(player)));
        write("banned-items: [NETHERITE_SWORD]\nrestrictions: {block-block-breaking: true}\n");
        start();
        assertTrue(cancelled(new BlockBreakEvent(player)));
        assertEquals(1, player.getMessages().size());
    }

    @Test
    void removalStripsOnJoinPickupAndSweep() throws Exception {
        write("banned-items: [NETHERITE_SWORD]\nrestrictions: {remove-from-inventory: true}\n");
        start();
        inventory.setItem(EquipmentSlot.HEAD, sword);
        cancelled(new PlayerJoinEvent(player));
        assertNull(inventory.getItem(EquipmentSlot.HEAD));
        assertTrue(cancelled(new PlayerAttemptPickupItemEvent(player, () -> sword)));
        plugin.getServer().getOnlinePlayers().add(player);
        inventory.setItem(7, sword);
        tick(50);
        // The old timer was due at tick 100.
        plugin.onCommand(admin, null, "nr", new String[] {"reload"});
        // Reloading at tick 50 replaces the timer. The sword is still there at tick 149 and gone
        // at 150, which is 100 ticks after the reload, so the old tick-100 run must not happen.
        tick(99);
        assertNotNull(inventory.getItem(7));
        tick(1);
        assertNull(inventory.getItem(7));
        inventory.setItem(7, sword);
        // After onDisable no sweep runs, even across 200 more ticks.
        plugin.onDisable();
        tick(200);
        assertNotNull(inventory.getItem(7));
    }
}
