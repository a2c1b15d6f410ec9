/*
 * Holds, in one static map shared by the command and the listeners, which staff sender is
 * currently checking which player. Each sender maps to at most one target, since adding again
 * replaces the old one. Lookups by target scan every entry.
 */
package fr.dranemex;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HashMapControllo {
	
	private static HashMap<CommandSender, Player> controls = new HashMap<>();
	
	
	public static void addchat(CommandSender player, Player target) {
		controls.put(player, target);
    }
	
	public static Player getValue(CommandSender key) {
        return controls.get(key);
	}
	
	public static String getAllValues() {
		StringBuilder builder = new StringBuilder();
		for(Player value : controls.values()) {
			builder.append(value.getName() + " ");
		}
		return builder.toString();
	
	}
	
	/**
	 * Returns the last key in the map's iteration order, which a HashMap does not fix, or null
	 * when the map is empty.
	 */
	public static CommandSender getAllKey() {
		CommandSender result = null;
	    for(CommandSender playerControllato : controls.keySet()) {
	    	result = playerControllato;
	    }
	      return result;
	    
	}
	
	public static Player getKey(Player value) {
		Player result = null;
		for(Map.Entry<CommandSender, Player> entry : controls.entrySet()) {
            if(entry.getValue().equals(value)) {
                result = (Player) entry.getKey() ;
            }
        }
        return result;
    }
	
	
	public static void removechat(CommandSender sender, Player value) {
		// Removes the entry only if this sender currently maps to this exact player.
		controls.remove(sender, value);
	}
	
	
	public static boolean containsKey(CommandSender key) {
		return controls.containsKey(key);
	}
	
	public static boolean containsValue(Player value) {
		return controls.containsValue(value);
	}


}
