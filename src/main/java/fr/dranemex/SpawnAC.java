/*
 * Handles a command that records the sender's current position as the "spawnAC" location and saves
 * it. Only players with the "ss.setfinish" permission get through, and the others get a message
 * instead.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnAC implements CommandExecutor {
	
	public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args) {  
		if (sender.hasPermission("ss.setfinish")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("");
				return true;
			}
			final Player player = (Player)sender;

			final Config config = Config.getInstance();
            // The world name, coordinates and view angles are stored under separate keys so the
            // full Location, including where the player faces, can be rebuilt later.
            config.getLocation().set("spawnAC.world", player.getLocation().getWorld().getName());
            config.getLocation().set("spawnAC.x", player.getLocation().getX());
            config.getLocation().set("spawnAC.y", player.getLocation().getY());
            config.getLocation().set("spawnAC.z", player.getLocation().getZ());
            config.getLocation().set("spawnAC.pitch", player.getLocation().getPitch());
            config.getLocation().set("spawnAC.yaw", player.getLocation().getYaw());
            config.saveLocation();
            // The casts to int truncate toward zero, so an x of -12.7 is shown as -12.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("Spawnfinish")) + ChatColor.WHITE + "(" + (int)player.getLocation().getX() + ", " + (int)player.getLocation().getY() + ", " + (int)player.getLocation().getZ() + ")");
		} else {
	      sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("Nopermissions")));
	    } 
	    // Returning true in every branch stops Bukkit from printing the command's usage text.
	    return true;
		}
}
