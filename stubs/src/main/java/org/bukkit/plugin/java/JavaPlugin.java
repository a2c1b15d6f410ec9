// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private PluginDescriptionFile description;
	private File dataFolder;
	private File configFile;
	private URLClassLoader loader;
	private Logger logger;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the server once it has created the plugin from its jar: the commands of plugin.yml, by name and alias. */
	public void init(PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.configFile = new File(dataFolder, "config.yml");
		this.loader = loader;
		this.logger = Logger.getLogger(description.getName());
		logger.setParent(Bukkit.getServer().getLogger());
		description.getCommands().forEach((name, properties) -> {
			PluginCommand command = new PluginCommand(name, this);
			commands.put(name.toLowerCase(), command);
			// Aliases must be a YAML list here; Bukkit's plugin.yml also accepts a single string.
			for (Object alias : (List<?>) properties.getOrDefault("aliases", Collections.emptyList())) commands.put(alias.toString().toLowerCase(), command);
		});
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginCommand getCommand(String name) {
		// Looks up bare names and aliases only; Bukkit's getCommand also tries the plugin-prefixed
		// name:label form.
		return commands.get(name.toLowerCase());
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/** Loads config.yml from the data folder, with the jar's config.yml as its defaults. */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		URL defaults = loader.findResource("config.yml");
		if (defaults == null) return;
		try (InputStream in = defaults.openStream()) {
			config.setDefaults(YamlConfiguration.loadConfiguration(in));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not read the default config.yml", e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) saveResource("config.yml", false);
	}

	@Override
	public void saveResource(String resourcePath, boolean replace) {
		URL resource = loader.findResource(resourcePath);
		if (resource == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		File file = new File(dataFolder, resourcePath);
		if (file.exists() && !replace) {
			logger.warning("Could not save " + file.getName() + " to " + file + " because " + file.getName() + " already exists.");
			return;
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (InputStream in = resource.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + file.getName() + " to " + file, e);
		}
	}
}
