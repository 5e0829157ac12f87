/*
 * Handles the help command by sending the contents of help.txt to whoever ran it, via
 * ExHelp.helpMessage.
 */
package me.elvano.exhelp;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandHelp implements CommandExecutor {

	JavaPlugin plugin;

	public CommandHelp(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		try {
			ExHelp.helpMessage(sender);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns true even on failure, so Bukkit never shows the command's usage text.
		return true;
	}

}
