/*
 * Cleans up a check when one side leaves the server. When a target quits, the pairing is dropped,
 * its staff member gets the playerdisconnect text, and both are teleported to spawnAC. When a
 * staff member quits, only its pairing is dropped.
 */
package fr.dranemex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerDisconnect implements Listener{
	
	@EventHandler
	public void OnDisconnect(final PlayerQuitEvent e) {
		
		final Player player = e.getPlayer();
		if(HashMapControllo.containsValue(player)) {
			final Player staff = HashMapControllo.getKey(player);
			// removechat drops an entry only when key and value both match. The call keyed by the
			// staff member drops this pairing, and the call keyed by the quitting player only
			// matters if that player was also checking the staff member.
			HashMapControllo.removechat(player, staff);
            HashMapControllo.removechat(staff, player);
			staff.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("playerdisconnect")));
			staff.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnAC.world")), Config.getInstance().getLocation().getDouble("spawnAC.x"), Config.getInstance().getLocation().getDouble("spawnAC.y"), Config.getInstance().getLocation().getDouble("spawnAC.z"), (float)Config.getInstance().getLocation().getDouble("spawnAC.yaw"), (float)Config.getInstance().getLocation().getDouble("spawnAC.pitch")));
			player.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnAC.world")), Config.getInstance().getLocation().getDouble("spawnAC.x"), Config.getInstance().getLocation().getDouble("spawnAC.y"), Config.getInstance().getLocation().getDouble("spawnAC.z"), (float)Config.getInstance().getLocation().getDouble("spawnAC.yaw"), (float)Config.getInstance().getLocation().getDouble("spawnAC.pitch")));
		} else if(HashMapControllo.containsKey(player)) {
			HashMapControllo.removechat(player, HashMapControllo.getValue(player));
		}
		
	}

}
