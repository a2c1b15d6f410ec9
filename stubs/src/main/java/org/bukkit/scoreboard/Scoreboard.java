// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Scoreboard {

	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objective.displayName = name;
		objectives.add(objective);
		return objective;
	}

	/** The sidebar as a player sees it: its title, then its lines from the highest score down. */
	@Override
	public String toString() {
		return objectives.stream().filter(o -> o.slot == DisplaySlot.SIDEBAR).map(o -> o.displayName + o.scores.entrySet().stream()
				.sorted((a, b) -> b.getValue().score - a.getValue().score).map(e -> " | " + e.getKey()).collect(Collectors.joining()))
				.collect(Collectors.joining());
	}
}
