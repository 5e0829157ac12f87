package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API: turns plug-ins off.
 */
public class PluginManager {

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}

}
