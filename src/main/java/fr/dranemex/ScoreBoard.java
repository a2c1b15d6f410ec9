/*
 * Gives every joining player a new sidebar scoreboard, titled in red with the plugin's name, whose
 * single grey line holds the text from HashMapControllo.getAllValues() at score 0.
 */
package fr.dranemex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreBoard implements Listener {

	@EventHandler
	public void onJoin(final PlayerJoinEvent e) {
		// A new board on each join means players never share one, and the line shows the text as
		// it stood at that join.
		final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		final Objective objective = board.registerNewObjective("ss", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.RED + Main.getInstance().getDescription().getName());
		objective.getScore(ChatColor.GRAY + HashMapControllo.getAllValues()).setScore(0);
		e.getPlayer().setScoreboard(board);
	}
}
