/*
 * Handles a command that records the sending player's current position as the controlled spawn
 * point. Only senders with ss.setcontrolled go on; everyone else gets the Nopermissions message,
 * and non-player senders are stopped before any config write. The world name, coordinates, pitch
 * and yaw go into the shared Config location section under spawnControllato keys, are saved, and
 * are then echoed back with whole-number coordinates.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnControllato implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        if (sender.hasPermission("ss.setcontrolled")) {


            if(!(sender instanceof Player )) {
                sender.sendMessage("");
                return true;
            }


            Player Player = (Player) sender;

            Config config = Config.getInstance();

            // Each of the six values gets its own key, and all of them are persisted together by
            // the saveLocation call below.
            config.getLocation().set("spawnControllato.world", Player.getLocation().getWorld().getName());
            config.getLocation().set("spawnControllato.x", Player.getLocation().getX());
            config.getLocation().set("spawnControllato.y", Player.getLocation().getY());
            config.getLocation().set("spawnControllato.z", Player.getLocation().getZ());
            config.getLocation().set("spawnControllato.pitch", Player.getLocation().getPitch());
            config.getLocation().set("spawnControllato.yaw", Player.getLocation().getYaw());
            config.saveLocation();

            // The (int) casts truncate toward zero, so an x of -12.8 shows as -12 and 12.8 shows
            // as 12.
            Player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("Spawncontrolled")) + ChatColor.WHITE + "(" + (int) Player.getLocation().getX() + ", " + (int) Player.getLocation().getY() + ", " + (int) Player.getLocation().getZ() + ")");

            return true;
        }
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Config.getInstance().getMessagesFile().getString("Nopermissions")));
        return true;
    }
}
