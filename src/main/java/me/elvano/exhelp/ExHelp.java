/*
 * Bukkit plugin that serves three editable text files from its data folder as chat messages.
 * onEnable registers one executor per command, points the static file fields at help.txt,
 * group.txt and rules.txt, and creates any missing file as an empty one. Each executor calls the
 * matching static method, which counts the file's lines with getLinesCount and then reads and
 * sends that many lines. The message methods depend on onEnable having run first.
 */
package me.elvano.exhelp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ExHelp extends JavaPlugin {

	/**
	 * These names are resolved against the plugin's data folder in onEnable.
	 */
	private static final String help = "help.txt";
	private static final String group = "group.txt";
	private static final String rules = "rules.txt";

	/**
	 * These are null until onEnable assigns them, and the static message methods read from them.
	 */
	private static File fHelp;
	private static File fGroup;
	private static File fRules;

	public void onEnable() {
		getCommand("help").setExecutor(new CommandHelp(this));
		getCommand("group").setExecutor(new CommandGroup(this));
		getCommand("rules").setExecutor(new CommandRules(this));
		fHelp = new File(getDataFolder(), help);
		if (!fHelp.exists()) {
			try {
				// Creates the data folder on first run, because createNewFile fails if the parent
				// directory is missing.
				fHelp.getParentFile().mkdirs();
				// The new file is empty, so the command sends nothing until an admin adds text to
				// it.
				fHelp.createNewFile();
			} catch (IOException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Can't create file " + fHelp.getAbsolutePath() + "! " + e.getMessage());
				Bukkit.getPluginManager().disablePlugin(this);
			}
		}
		fGroup = new File(getDataFolder(), group);
		if (!fGroup.exists()) {
			try {
				fGroup.getParentFile().mkdirs();
				fGroup.createNewFile();
			} catch (IOException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Can't create file " + fGroup.getAbsolutePath() + "! " + e.getMessage());
				Bukkit.getPluginManager().disablePlugin(this);
			}
		}
		fRules = new File(getDataFolder(), rules);
		if (!fRules.exists()) {
			try {
				fRules.getParentFile().mkdirs();
				fRules.createNewFile();
			} catch (IOException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Can't create file " + fRules.getAbsolutePath() + "! " + e.getMessage());
				Bukkit.getPluginManager().disablePlugin(this);
			}
		}
	}

	public void onDisable() {
	}

	// Sends each line of the file with '&' colour codes translated and %name% replaced by the sender's name
	public static void helpMessage(CommandSender sender) throws IOException {
		FileInputStream stream = new FileInputStream(fHelp);
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		// The count comes from a separate pass with its own reader. For a three-line file, lines
		// is 3 and the loop sends three messages; an empty file sends none.
		int lines = getLinesCount(fHelp);
		for (int i = 0; i < lines; i++) {
			// Senders that are not players, such as the console, get the literal CONSOLE in place
			// of a name.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', reader.readLine()).replaceAll("%name%", sender instanceof Player ? sender.getName() : "CONSOLE"));
		}
		reader.close();
		stream.close();
	}

	public static void groupMessage(CommandSender sender) throws IOException {
		FileInputStream stream = new FileInputStream(fGroup);
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		int lines = getLinesCount(fGroup);
		for (int i = 0; i < lines; i++) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', reader.readLine()).replaceAll("%name%", sender instanceof Player ? sender.getName() : "CONSOLE"));
		}
		reader.close();
		stream.close();
	}

	public static void rulesMessage(CommandSender sender) throws IOException {
		FileInputStream stream = new FileInputStream(fRules);
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		int lines = getLinesCount(fRules);
		for (int i = 0; i < lines; i++) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', reader.readLine()).replaceAll("%name%", sender instanceof Player ? sender.getName() : "CONSOLE"));
		}
		reader.close();
		stream.close();
	}

	/**
	 * Counts lines by reading the file to its end. On any exception it prints the stack trace and
	 * returns the count reached so far, which is 0 if the file can't be opened.
	 */
	private static int getLinesCount(File f) {
		int lines = 0;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(f));
			while (reader.readLine() != null)
				lines += 1;
			reader.close();
			return lines;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lines;
	}

}
