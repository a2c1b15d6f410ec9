/*
 * Plugin entry point. On enable it wires up the command executors and event listeners, prepares
 * the default configuration, sets up the shared Config store and starts an update check. Its own
 * command handler toggles a check on a named player. The first call pairs the staff member with
 * the target in HashMapControllo, moves both to their configured spots and sends the staff member
 * clickable options. A later call on the same target ends the pairing and sends both to the end
 * spot. Texts come from config.yml, with '&' color codes and %PLAYER%/%STAFFER% placeholders.
 */
package fr.dranemex;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener{
    
	public static Main instance;
	public static Plugin plugin;
	
	public static Main getInstance() {
		return instance;
	}

	
	public void onEnable() {
		// Set before anything else, so getInstance returns this plugin to any code that runs
		// during or after enabling.
		instance = this;
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerChat(), this);
		getCommand("setstaffer").setExecutor(new SpawnModeratore());
		getCommand("setcheater").setExecutor(new SpawnControllato());
		getCommand("setfinish").setExecutor(new SpawnAC());
		getCommand("Dranemex").setExecutor(new DraneMex());
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerExecuteCommand(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerDisconnect(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerBreak(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new AttackEvent(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ScoreBoard(), this);
		getConfig().options().copyDefaults(true);
	    saveDefaultConfig();
	    saveConfig();
	    reloadConfig();
		// Runs after saveDefaultConfig, so config.yml already exists in the data folder and Config
		// reads it instead of creating an empty one.
		Config.getInstance().setup(this);
		    // The callback receives a version string and only logs whether it equals the version
		    // in the plugin description.
		    new UpdateChecker(this, 93322).getVersion(version -> {
		        if (this.getDescription().getVersion().equals(version)) {
		            getLogger().info("There is not a new update available.");
		        } else {
		            getLogger().info("There is a new update available.");
		        }
		    });
	}
	
	
	
	
	public void onDisable(){
		
	
	    }


	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
		// The permission check comes before the command name test, so a sender without ss.use gets
		// the Nopermissions text for any command routed to this handler.
		if(!sender.hasPermission("ss.use") ) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Nopermissions")));
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("freeze")) {
			
			if(args.length == 0) {
				sender.sendMessage("Use /control [player]");
				return true;
			}
			
			// args[0] is looked up among online players; any extra arguments are ignored.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null) {
				sender.sendMessage(ChatColor.GRAY + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("PlayerNotFound")));
				return true;
			}
			if(target == sender) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoYourself").replaceAll("%PLAYER%", target.getName())));
				return true;
			}
			if(target.hasPermission("ss.bypass") ) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("PlayerBypass").replaceAll("%PLAYER%", target.getName())));
				return true;
			}
			
			
			
			
			// Console and other non-player senders stop here with an empty message, after the
			// target checks above have already run, because the steps below teleport the sender.
			if(!(sender instanceof Player)) {
				sender.sendMessage("");
				return true;
			}
			// A target already under check is released, whoever started the check. The pairing is
			// removed by looking up its staff key, and both the sender and the target go to the
			// spawnAC point.
			if(HashMapControllo.containsValue(target)) {
				
				HashMapControllo.removechat(HashMapControllo.getKey(target), target);			
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheckerUnFreezed").replaceAll("%PLAYER%", target.getName())));
				Player player = (Player)sender;
				// Each point is rebuilt from location.yml as world name, x, y, z, yaw and pitch
				// under one prefix; yaw and pitch are stored as doubles and narrowed to float.
				player.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnAC.world")), Config.getInstance().getLocation().getDouble("spawnAC.x"), Config.getInstance().getLocation().getDouble("spawnAC.y"), Config.getInstance().getLocation().getDouble("spawnAC.z"), (float)Config.getInstance().getLocation().getDouble("spawnAC.yaw"), (float)Config.getInstance().getLocation().getDouble("spawnAC.pitch")));
				target.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnAC.world")), Config.getInstance().getLocation().getDouble("spawnAC.x"), Config.getInstance().getLocation().getDouble("spawnAC.y"), Config.getInstance().getLocation().getDouble("spawnAC.z"), (float)Config.getInstance().getLocation().getDouble("spawnAC.yaw"), (float)Config.getInstance().getLocation().getDouble("spawnAC.pitch")));


				return true;
			}

			
			// A staff member may check one player at a time, and AlreadyControlling names the
			// player they already hold.
			if(HashMapControllo.containsKey(sender)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("AlreadyControlling").replaceAll("%PLAYER%", HashMapControllo.getValue(sender).getName())));
				return true;
			}
			// From here on, the block and quit listeners treat the target as checked and the
			// sender as its checker.
			HashMapControllo.addchat(sender, target);
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SuspectFreezed").replaceAll("%PLAYER%", target.getName())));				
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GlobalControl").replaceAll("%PLAYER%", target.getName()).replaceAll("%STAFFER%", sender.getName())));
			target.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("MessageUnderSS")  ));
			// The target's inventory is closed and it is sent to spawnControllato, while the staff
			// member goes to spawnMod.
			target.closeInventory();
			target.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnControllato.world")), Config.getInstance().getLocation().getDouble("spawnControllato.x"), Config.getInstance().getLocation().getDouble("spawnControllato.y"), Config.getInstance().getLocation().getDouble("spawnControllato.z"), (float)Config.getInstance().getLocation().getDouble("spawnControllato.yaw"), (float)Config.getInstance().getLocation().getDouble("spawnControllato.pitch")));
			final Player p = (Player)sender;
			p.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnMod.world")), Config.getInstance().getLocation().getDouble("spawnMod.x"), Config.getInstance().getLocation().getDouble("spawnMod.y"), Config.getInstance().getLocation().getDouble("spawnMod.z"), (float)Config.getInstance().getLocation().getDouble("spawnMod.yaw"), (float)Config.getInstance().getLocation().getDouble("spawnMod.pitch")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("OptionsForPlayer").replaceAll("%PLAYER%", target.getName())));
			
			// Four clickable lines follow, one per verdict. Each shows its hover text on hover
			// and, when clicked, makes the staff member run a command built from the config.
			final TextComponent cheating = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheatingChat")));
			cheating.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheatingHover"))).create()));
			cheating.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
			// The second setClickEvent replaces the first. Clicking therefore runs '/' plus the
			// CheatingBan text, with %PLAYER% set to the target's name. The refusal and admitted
			// lines work the same way with their own keys.
			cheating.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheatingBan").replaceAll("%PLAYER%", target.getName()))));
			p.spigot().sendMessage(cheating);
			final TextComponent refusal = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RefusalChat")));
			refusal.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RefusalHover"))).create()));
			refusal.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
			refusal.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RefusalBan").replaceAll("%PLAYER%", target.getName()))));
			p.spigot().sendMessage(refusal);
			final TextComponent admited = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("AdmittedChat")));
			admited.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("AdmittedHover"))).create()));
			admited.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
			admited.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("AdmittedBan").replaceAll("%PLAYER%", target.getName()))));
			p.spigot().sendMessage(admited);
			final TextComponent clean = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CleanChat")));
			clean.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CleanHover"))).create()));
			clean.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,  "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("MsgMessageClean").replaceAll("%PLAYER%", target.getName()))));
			// Here too the later event is kept, so the clean line runs /control followed by the
			// target's name.
			clean.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/control " + target.getName()));
			p.spigot().sendMessage(clean);
			return true;
			}
		
		// Any other command name reaching this handler returns false, so the server shows that
		// command's usage.
		return false;
		}
	}
