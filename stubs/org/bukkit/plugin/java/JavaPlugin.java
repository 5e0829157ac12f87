package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

/**
 * Stand-in for the Bukkit API: the base of a plug-in's main class, set up and enabled by the server.
 */
public abstract class JavaPlugin {

	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private boolean enabled;

	// Called by the server before enabling: the data folder and the commands that plugin.yml declares
	public final void init(File dataFolder, Iterable<String> commandNames) {
		this.dataFolder = dataFolder;
		for (String name : commandNames) {
			commands.put(name, new Command());
		}
	}

	public File getDataFolder() {
		return dataFolder;
	}

	// Null for a command that plugin.yml does not declare
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public final boolean isEnabled() {
		return enabled;
	}

	// Marked first, so that onEnable may disable the plug-in again
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

}
