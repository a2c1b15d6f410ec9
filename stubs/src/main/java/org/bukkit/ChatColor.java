// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit;

public enum ChatColor {
	/**
	 * Three colours only; Bukkit's ChatColor has sixteen colours plus formatting codes.
	 */
	RED('c'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
