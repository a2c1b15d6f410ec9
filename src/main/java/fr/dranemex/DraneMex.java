/*
 * Answers its command by sending the sender, in grey, the plugin's name, version and comma-joined
 * authors as read from its plugin.yml.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class DraneMex implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		final PluginDescriptionFile description = Main.getInstance().getDescription();
		sender.sendMessage(ChatColor.GRAY + description.getName() + " v" + description.getVersion() + " by " + String.join(", ", description.getAuthors()));
		// Returning true keeps Bukkit from sending the command's usage text.
		return true;
	}
}
