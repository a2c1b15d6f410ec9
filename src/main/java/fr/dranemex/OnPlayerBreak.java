/*
 * Stops a player who is under check from breaking or placing blocks. Each handler cancels the
 * event when HashMapControllo lists the player as a target, then sends the matching blockbreak or
 * blockplace text from config.yml. Staff members doing the check are not affected.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class OnPlayerBreak implements Listener{
	
	@EventHandler
    public void onBreak(final BlockBreakEvent e){
        final Player p = e.getPlayer();
            if(HashMapControllo.containsValue(p)) {
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("blockbreak")));
            	e.setCancelled(true);
            }
    }

	@EventHandler
    public void onPlace(final BlockPlaceEvent e) {
        final Player p = e.getPlayer();
            if(HashMapControllo.containsValue(p)) {
            	e.setCancelled(true);
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("blockplace")));
            }
    }
}
