package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API: the server's logger and plugin manager.
 */
public final class Bukkit {

	private static final Logger logger = Logger.getLogger("Server");
	private static final PluginManager pluginManager = new PluginManager();

	public static Logger getLogger() {
		return logger;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

}
