/*
 * Handles a command that stores the sending player's position as the moderator spawn point.
 * Senders need ss.setstaffer, and only players reach the config write. World name, x, y, z, pitch
 * and yaw are written under spawnMod keys in the shared Config location section, saved through
 * saveLocation, and then confirmed with the Spawnmoderator message plus truncated coordinates.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnModeratore implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Permission is checked before sender type, so a console without ss.setstaffer gets
        // Nopermissions instead of the player-only branch.
        if (sender.hasPermission("ss.setstaffer")) {


            if(!(sender instanceof Player )) {
                sender.sendMessage("");
                return true;
            }


            Player Player = (Player) sender;

            Config config = Config.getInstance();

            config.getLocation().set("spawnMod.world", Player.getLocation().getWorld().getName());
            config.getLocation().set("spawnMod.x", Player.getLocation().getX());
            config.getLocation().set("spawnMod.y", Player.getLocation().getY());
            config.getLocation().set("spawnMod.z", Player.getLocation().getZ());
            config.getLocation().set("spawnMod.pitch", Player.getLocation().getPitch());
            config.getLocation().set("spawnMod.yaw", Player.getLocation().getYaw());
            config.saveLocation();

            Player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("Spawnmoderator")) + ChatColor.WHITE + "(" + (int) Player.getLocation().getX() + ", " + (int) Player.getLocation().getY() + ", " + (int) Player.getLocation().getZ() + ")");

            return true;
        }
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Config.getInstance().getMessagesFile().getString("Nopermissions")));
        // Every path returns true, so Bukkit never prints the command's usage text, even on
        // denial.
        return true;
    }
}
