// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements Entity {

	private final String name;
	private final Set<String> permissions;
	private Location location;

	public Player(String name, Set<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().show(name, message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the names typed at join pass, with * granting all; Bukkit has no * wildcard and
		// also grants permissions through their defaults and op status.
		return permissions.contains(permission) || permissions.contains("*");
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean teleport(Location location) {
		this.location = location;
		sendMessage("teleported to " + (location.getWorld() == null ? null : location.getWorld().getName()) + " " + location.getX() + " " + location.getY() + " " + location.getZ());
		return true;
	}

	public Location getLocation() {
		return location;
	}

	/** The stand-in has no inventories: there is nothing open to close. */
	public void closeInventory() {
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public void setScoreboard(Scoreboard scoreboard) {
		sendMessage("scoreboard: " + scoreboard);
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			ClickEvent click = component.getClickEvent();
			Player.this.sendMessage(component.toPlainText() + (click == null ? "" : " [click: " + click.getValue() + "]"));
		}
	}
}
