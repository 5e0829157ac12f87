/*
 * Checks that the plug-in, loaded by Server.load into a fresh temporary plugins folder, creates
 * its text files and that each command sends its file's lines. Server.load reads plugin.yml,
 * builds the main class, gives it the data folder <plugins>/<name> and enables it, so every test
 * starts from onEnable. Commands are then run by calling the bound executors directly with senders
 * that record what they receive.
 */
package me.elvano.exhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in as the stand-in server does and runs its commands through the executors it bound.
 */
class ExHelpTest {

	/**
	 * JUnit makes a new directory for each test, so files written by one test never reach another.
	 */
	@TempDir
	File plugins;

	// Records what a command sends; the console, or a player named Steve below
	static class Console implements CommandSender {
		final List<String> messages = new ArrayList<>();

		public void sendMessage(String message) {
			messages.add(message);
		}

		public String getName() {
			return "CONSOLE";
		}
	}

	/**
	 * Records the same way as Console but is a Player, so %name% can be checked per sender.
	 */
	static class Steve extends Console implements Player {
		public String getName() {
			return "Steve";
		}
	}

	/**
	 * Skips Server.dispatch and its enabled check and passes no arguments; an undeclared label
	 * makes getCommand return null here.
	 */
	static boolean run(JavaPlugin plugin, String label, CommandSender sender) {
		Command command = plugin.getCommand(label);
		return command.getExecutor().onCommand(sender, command, label, new String[0]);
	}

	File file(String name) {
		return new File(plugins, "ExHelp/" + name + ".txt");
	}

	@Test
	void enableCreatesEmptyFilesAndKeepsExistingOnes() throws Exception {
		Server.load(plugins);
		for (String name : new String[] { "help", "group", "rules" }) {
			assertEquals("", Files.readString(file(name).toPath()));
		}
		Files.writeString(file("help").toPath(), "kept\n");
		// Loading again over existing files must leave their contents alone.
		Server.load(plugins);
		assertEquals("kept\n", Files.readString(file("help").toPath()));
	}

	@Test
	void eachCommandSendsItsOwnFileWithColoursAndName() throws Exception {
		JavaPlugin plugin = Server.load(plugins);
		for (String name : new String[] { "help", "group", "rules" }) {
			// "&aHi %name%!" is expected as "§aHi CONSOLE!" for the console, and each line as a
			// separate message.
			Files.writeString(file(name).toPath(), "&aHi %name%!\n" + name + "\n");
			Console console = new Console();
			Steve steve = new Steve();
			assertTrue(run(plugin, name, console));
			run(plugin, name, steve);
			assertEquals(List.of("\u00A7aHi CONSOLE!", name), console.messages);
			assertEquals(List.of("\u00A7aHi Steve!", name), steve.messages);
		}
	}

	@Test
	void emptyOrRemovedFileSendsNothing() throws Exception {
		JavaPlugin plugin = Server.load(plugins);
		Console console = new Console();
		assertTrue(run(plugin, "help", console));
		// Removed after enabling, so the command must cope with a missing file.
		file("rules").delete();
		assertTrue(run(plugin, "rules", console));
		assertEquals(List.of(), console.messages);
	}

	@Test
	void dataFolderThatCannotBeMadeLogsAndDisables() throws Exception {
		// A plain file takes the data folder's path, so the folder cannot be created.
		new File(plugins, "ExHelp").createNewFile();
		List<LogRecord> records = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Bukkit.getLogger().addHandler(handler);
		JavaPlugin plugin = Server.load(plugins);
		// Removed right after loading so later tests' logging is not captured.
		Bukkit.getLogger().removeHandler(handler);
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertTrue(records.get(0).getMessage().startsWith("Can't create file "));
		// setEnabled marks the plug-in enabled before onEnable, so disabling itself there leaves
		// it false.
		assertFalse(plugin.isEnabled());
	}

}
