// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: loads one plugin from its jar or folder, then takes typed lines (see README) and prints
 * what each player receives, each teleport, each scoreboard and whether each event was cancelled.
 */
public class Server {

	private final PrintStream out;
	private final File pluginsFolder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			show("CONSOLE", message);
		}

		// The console passes every check here; in Bukkit the console is an operator, so a
		// permission whose default is false is still denied to it.
		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};
	private JavaPlugin plugin;

	public Server(PrintStream out, File pluginsFolder) {
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		pluginsFolder.mkdirs();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) {
				out.println(r.getLevel() + ": " + (r.getLoggerName() == null ? "" : "[" + r.getLoggerName() + "] ") + plain(r.getMessage() + (r.getThrown() == null ? "" : " " + r.getThrown())));
			}

			public void flush() {
			}

			public void close() {
			}
		});
		worlds.put("world", new World("world"));
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out, new File("plugins"));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.line(line)) {
		}
		server.stop();
	}

	/** Loads the plugin from plugin.yml in its jar or folder, with its data folder in the plugins folder, and enables it. */
	public void load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()), loader);
		plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
	}

	public void stop() {
		plugin.getLogger().info("Disabling " + plugin.getDescription().getName());
		plugin.onDisable();
	}

	/** Runs one typed line; false for stop. */
	public boolean line(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("stop")) return false;
			if (words[0].isEmpty()) return true;
			if (words[0].equals("join")) {
				Player player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)), new Location(worlds.get("world"), 0, 64, 0, 0, 0));
				players.put(words[1].toLowerCase(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				return true;
			}
			if (words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(getPlayer(words[1])));
				players.remove(words[1].toLowerCase());
				return true;
			}
			if (words[0].startsWith("/")) {
				dispatch(console, words);
				return true;
			}
			Player player = getPlayer(words[0]);
			if (player == null || words.length < 2) {
				out.println("Unknown player or line: " + line);
			} else if (words[1].startsWith("/")) {
				if (!report(player, "command", new PlayerCommandPreprocessEvent(player))) dispatch(player, Arrays.copyOfRange(words, 1, words.length));
			} else if (words[1].equals("tp")) {
				player.teleport(new Location(worlds.computeIfAbsent(words[2], World::new), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
						words.length > 7 ? Float.parseFloat(words[6]) : 0, words.length > 7 ? Float.parseFloat(words[7]) : 0));
			} else if (words[1].equals("chat")) {
				String text = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
				// The chat event is fired here on the thread reading input, whereas Bukkit usually
				// fires AsyncPlayerChatEvent away from the main thread.
				if (!report(player, "chat", new AsyncPlayerChatEvent(player, text))) Bukkit.broadcastMessage("<" + player.getName() + "> " + text);
			} else if (words[1].equals("break")) {
				report(player, "break", new BlockBreakEvent(player));
			} else if (words[1].equals("place")) {
				report(player, "place", new BlockPlaceEvent(player));
			} else if (words[1].equals("drop")) {
				report(player, "drop", new PlayerDropItemEvent(player));
			} else if (words[1].equals("hit")) {
				report(player, "hit", new EntityDamageByEntityEvent(player, getPlayer(words[2])));
			} else {
				out.println("Unknown player or line: " + line);
			}
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Could not run: " + line, e);
		}
		return true;
	}

	private boolean report(Player player, String action, Event event) {
		pluginManager.callEvent(event);
		out.println("* " + player.getName() + " " + action + (event.isCancelled() ? " cancelled" : " allowed"));
		return event.isCancelled();
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
	}

	/** Prints what a player (or the console) receives. */
	public void show(String name, String text) {
		out.println("[" + name + "] " + plain(text));
	}

	/** The text without its colour codes, as the console shows it. */
	private static String plain(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Matches whole names only, ignoring case; the usual Bukkit servers fall back to an online
	 * player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
