// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.scoreboard;

public class Score {

	int score;

	public void setScore(int score) {
		this.score = score;
	}
}
