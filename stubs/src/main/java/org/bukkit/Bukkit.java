// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Reaches players only; Bukkit's also reaches the console and returns a count.
	 */
	public static void broadcastMessage(String message) {
		server.getOnlinePlayers().forEach(p -> p.sendMessage(message));
	}

	public static BukkitScheduler getScheduler() {
		return new BukkitScheduler();
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}
}
