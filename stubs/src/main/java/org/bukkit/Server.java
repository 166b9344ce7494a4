// Stand-in for the Paper server and its console.
package org.bukkit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> onlinePlayers = new ArrayList<>();

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    /**
     * This is a live, mutable list; Bukkit returns an unmodifiable view of the online players.
     */
    public List<Player> getOnlinePlayers() { return onlinePlayers; }

    // host: enables the main class that plugin.yml names.
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(new String(
                getClass().getResourceAsStream("/plugin.yml").readAllBytes(), StandardCharsets.UTF_8));
        Class<?> main = Class.forName(description.getString("main", null));
        JavaPlugin plugin = (JavaPlugin) main.getConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName() + "/config.yml"));
        // There is no onLoad step here; Bukkit calls onLoad before onEnable.
        plugin.onEnable();
        return plugin;
    }

    // host: the console.
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = new Server().loadPlugin(new File("plugins"));
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) { System.out.println(message); }
            public boolean hasPermission(String permission) { return true; }
        };
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split("\\s+");
            if (plugin.getDescription().get("commands." + words[0]) != null) {
                plugin.onCommand(console, null, words[0], Arrays.copyOfRange(words, 1, words.length));
            } else {
                console.sendMessage("Unknown command.");
            }
        }
        plugin.onDisable();
    }
}
