// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		new Thread(task, plugin.getDescription().getName() + " async task").start();
	}
}
