// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {

	File getDataFolder();

	void saveResource(String resourcePath, boolean replace);

	Logger getLogger();

	PluginDescriptionFile getDescription();
}
