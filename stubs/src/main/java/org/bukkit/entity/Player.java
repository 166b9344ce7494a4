// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity, CommandSender {

    private final World world;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();

    public Player(World world, String... permissions) {
        this.world = world;
        this.permissions = List.of(permissions);
    }

    public void sendMessage(String message) { messages.add(message); }
    /**
     * Only the listed nodes count; Bukkit also applies op status and permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public List<String> getMessages() { return messages; }
    public PlayerInventory getInventory() { return inventory; }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(); }
}
