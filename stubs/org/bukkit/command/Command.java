package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command that plugin.yml declares, bound to its executor by the plug-in.
 */
public class Command {

	/**
	 * Null until set; Bukkit starts with the plug-in itself.
	 */
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

}
