// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	DisplaySlot slot;
	String displayName;
	final Map<String, Score> scores = new LinkedHashMap<>();

	/**
	 * Unlike Bukkit, other objectives keep the same slot.
	 */
	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}
}
