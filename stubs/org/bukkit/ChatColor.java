package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for the Bukkit API: chat colour codes.
 */
public final class ChatColor {

	// The given character before a colour or format code becomes '§' and the code in lower case
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "(?i)([0-9a-fk-or])").matcher(textToTranslate).replaceAll(code -> "\u00A7" + code.group(1).toLowerCase());
	}

}
