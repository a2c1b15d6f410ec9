/*
 * Cancels the attack, damage and item-drop events of any player found as a value in
 * HashMapControllo, so that player can neither hurt anyone, be hurt nor drop items. Each handler
 * checks the map on its own. The attack and drop handlers also send the player a configured
 * message.
 */
package fr.dranemex;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class AttackEvent implements Listener{
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e) {
		Entity damager = e.getDamager();
        // Only a damager that is itself a Player is checked, so an arrow or other projectile shot
        // by such a player is a different entity and is not cancelled here.
        if(e.getDamager() instanceof Player) {      	
        	if(HashMapControllo.containsValue((Player) damager)) {
        		e.setCancelled(true);
        		damager.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("hitplayer")));
        	}
        }
    }
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
    	Entity p = e.getEntity();
        if(e.getEntity() instanceof Player) {
            // This cancels damage from every cause, such as falls or fire, not just hits from
            // other entities.
            if(HashMapControllo.containsValue((Player) p)) {
        		e.setCancelled(true);
            }
            }
    }
	
    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        if(HashMapControllo.containsValue(p)) {
        	e.setCancelled(true);
        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInstance().getMessagesFile().getString("dropevent")));
        }
    }
}
