package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: what runs a command; true means it was used correctly.
 */
public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);

}
