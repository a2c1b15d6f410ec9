// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.scoreboard;

/**
 * Only SIDEBAR, unlike Bukkit.
 */
public enum DisplaySlot {
	SIDEBAR
}
