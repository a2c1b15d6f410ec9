/*
 * Fetches a resource's latest version string over HTTP on a Bukkit async thread and passes its
 * first whitespace-separated token to the given consumer. The base URL comes from the ss.updateUrl
 * system property when set, with the resource id appended, and a failed read is only logged at
 * info level.
 */
package fr.dranemex;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class UpdateChecker {

	private final Plugin plugin;
	private final int resourceId;

	public UpdateChecker(Plugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	public void getVersion(final Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
			try (InputStream inputStream = new URL(System.getProperty("ss.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId).openStream(); Scanner scanner = new Scanner(inputStream)) {
				// An empty reply calls nothing, so the consumer may never run; when it does, it
				// runs on the async thread, not the server's main thread.
				if (scanner.hasNext()) {
					consumer.accept(scanner.next());
				}
			} catch (IOException exception) {
				this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
			}
		});
	}
}
