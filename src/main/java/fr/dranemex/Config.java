/*
 * Keeps two YAML files in the plugin's data folder: location.yml holds the teleport points used by
 * the command and the listeners, and config.yml holds the message texts. One eagerly built
 * instance is shared through getInstance. setup must run first, because until then the location
 * and messages fields are null. After that, callers read and change the in-memory copies, and the
 * save and reload methods move them to or from disk.
 */
package fr.dranemex;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Config {
	
	private static final String Messages = "config.yml";
	
	public static Config instance = new Config();
	private FileConfiguration location;
	private File locationFile;
	public static File messages;
	public static FileConfiguration MessagesFile;
	public static Plugin plugin;
	
	public static Config getInstance() {
		return instance;
	}
	
	public void setup(Plugin plugin) {
		Config.plugin = plugin;
		
//		Location FILE
	    this.locationFile = new File(plugin.getDataFolder(), "location.yml");
	    messages = new File(plugin.getDataFolder(), Messages);
	    
	    if (!plugin.getDataFolder().exists()) plugin.getDataFolder().mkdir();
	    // A missing file is first created empty, then overwritten with the copy bundled in the
	    // plugin jar. If creation fails, the error is only logged, and loading below still goes
	    // ahead.
	    if (!this.locationFile.exists())
	    try {
	      this.locationFile.createNewFile();
	      plugin.saveResource("location.yml", true);
	    } catch (IOException e) {
	      Bukkit.getServer().getLogger().severe(ChatColor.RED + "Impossibile to create location file");
	      Bukkit.getServer().getLogger().info("try to delete the file.");
	      Bukkit.getServer().getLogger().info("plugin off");
	    } 
	    if (!messages.exists())
	    try {
	    	messages.createNewFile();
	    	plugin.saveResource(Messages, true);
	    } catch (IOException e) {
	    	Bukkit.getServer().getLogger().severe(ChatColor.RED + "Impossibile to create config file");
	    	Bukkit.getServer().getLogger().info("try to delete the file.");
	    	Bukkit.getServer().getLogger().info("plugin off");
	    } 
	    // Loading comes after the copy step, so on a first start the bundled defaults are what
	    // gets read.
	    this.location = YamlConfiguration.loadConfiguration(this.locationFile);
	    MessagesFile = YamlConfiguration.loadConfiguration(messages);
	}
	
	public void saveLocation() {
		try {
			this.location.save(this.locationFile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Impossibile to update location file");
		} 
	}
	
	public void saveConfig() {
		try {
			MessagesFile.save(messages);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Impossibile to update config file");
		} 
	}
	
	public void reloadLocation() {
		this.location = YamlConfiguration.loadConfiguration(this.locationFile);
	}
	
	/**
	 * Writes the in-memory messages to config.yml, turns on default copying for the plugin's own
	 * configuration, then writes again; nothing is read back from disk.
	 */
	public void reloadConfig() {
		saveConfig();
		Main.getInstance().getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public FileConfiguration getLocation() {
		return this.location;
	}
	
	public FileConfiguration getMessagesFile() {
		    return MessagesFile;
	}

}
