/*
 * Turns chat from a paired player into a private exchange. When the sender is a value or a key in
 * HashMapControllo, the public message is cancelled and sent only to the sender and its partner.
 * The value side uses the "suspect" template with %SUSPECT%, and the key side uses "staffer" with
 * %STAFFER%.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnPlayerChat implements Listener {
	
	@EventHandler
    public void onPlayerChat(final AsyncPlayerChatEvent e) {
		final Player playerSender = e.getPlayer();
		
		// The value check runs first, so a player that is both a key and a value is handled as the
		// value side.
		if(HashMapControllo.containsValue(playerSender)) {
			final String message = e.getMessage();
            e.setCancelled(true);
            final Player target = HashMapControllo.getKey(playerSender);
            // Colour codes are translated in the template only. The typed message is appended raw,
            // so "&c" written by the player stays literal.
            target.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("suspect")).replaceAll("%SUSPECT%", playerSender.getName()) + message);
            playerSender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("suspect")).replaceAll("%SUSPECT%", playerSender.getName()) + message);
		
		} else if(HashMapControllo.containsKey(playerSender)) {
			
			final String message = e.getMessage();
            e.setCancelled(true);
            final Player target = HashMapControllo.getValue(playerSender);
			target.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("staffer")).replaceAll("%STAFFER%", playerSender.getName()) + message);
            playerSender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("staffer")).replaceAll("%STAFFER%", playerSender.getName()) + message);
            
		}
	}
	
	}
