package fr.dranemex;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HashMapControllo {
	
	private static HashMap<CommandSender, Player> Main = new HashMap<>();
	
	
	public static void addchat(CommandSender player, Player target) {
		Main.put(player, target);
    }
	
	public static Player getValue(CommandSender key) {
        return Main.get(key);
	}
	
	public static String getAllValues() {
		Player p = null;
		StringBuilder builder = new StringBuilder();
		for(Player value : Main.values()) {
			p = value;
			builder.append(p.getName() + " ");
		}
		return builder.toString();
	
	}
	
	public static CommandSender getAllKey() {
		CommandSender result = null;
	    for(CommandSender playerControllato : Main.keySet()) {
	    	result = playerControllato;
	    }
	      return result;
	    
	}
	
	public static Player getKey(Player value) {
		Player result = null;
		for(Map.Entry<CommandSender, Player> entry : Main.entrySet()) {
            if(entry.getValue().equals(value)) {
                result = (Player) entry.getKey() ;
            }
        }
        return result;
    }
	
	
	public static void removechat(CommandSender sender, Player value) {
		Main.remove(sender, value);
	}
	
	
	public static boolean containsKey(CommandSender key) {
		return Main.containsKey(key);
	}
	
	public static boolean containsValue(Player value) {
		return Main.containsValue(value);
	}


}
