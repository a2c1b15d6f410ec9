/*
 * Stops any player held as a value in HashMapControllo from running commands. The command event is
 * cancelled before dispatch, and the player gets the configured "commandexecute" message.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class OnPlayerExecuteCommand implements Listener {

	@EventHandler
    public void PlayerExeCommand(final PlayerCommandPreprocessEvent e){

		final Player player = e.getPlayer();
        if(HashMapControllo.containsValue(player)){
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("commandexecute")));
			e.setCancelled(true);    
        }       
    }
}
