// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    // host: called before onEnable.
    public final void init(Server server, PluginDescriptionFile description, File configFile) {
        this.server = server;
        this.description = description;
        this.configFile = configFile;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) {
                Files.copy(in, configFile.toPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void reloadConfig() {
        try {
            // A missing file throws here; Bukkit yields an empty config with jar defaults.
            config = new FileConfiguration(Files.readString(configFile.toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null until reloadConfig runs; Bukkit's getConfig loads the file on first call.
     */
    public FileConfiguration getConfig() { return config; }
}
