// Stand-in for the Paper API.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Bukkit's does not extend FileConfiguration.
 */
public class PluginDescriptionFile extends FileConfiguration {

    public PluginDescriptionFile(String yaml) { super(yaml); }

    public String getName() { return getString("name", null); }
    public String getVersion() { return getString("version", null); }
}
