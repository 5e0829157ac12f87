package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server: loads the plug-in that plugin.yml names, enables it and runs the
 * commands typed on its console. Nothing else a server does.
 */
public class Server {

	// Creates plugin.yml's main class with the data folder <pluginsFolder>/<name> and its commands, and enables it
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.setEnabled(true);
		return plugin;
	}

	// Runs "label args…" as the sender, through the executor that the plug-in bound
	public static void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.isEnabled()) {
			sender.sendMessage("This command's plug-in is disabled");
		} else {
			// The result is ignored; Bukkit sends the usage message when it is false.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	// "help" runs as the console, "Steve /help" as a player named Steve; "stop" or the end of input ends
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = load(new File("plugins"));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+", 2);
			if (words.length == 2 && words[1].startsWith("/")) {
				dispatch(plugin, new OnlinePlayer(words[0]), words[1].substring(1));
			} else {
				dispatch(plugin, new Console(), line);
			}
		}
		plugin.setEnabled(false);
	}

	record Console() implements CommandSender {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}
	}

	record OnlinePlayer(String name) implements Player {
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		public String getName() {
			return name;
		}
	}

}
