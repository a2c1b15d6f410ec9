// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.event;

/**
 * Every event is cancellable here, unlike Bukkit.
 */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
