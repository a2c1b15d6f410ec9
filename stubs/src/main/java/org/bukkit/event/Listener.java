// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.event;

public interface Listener {
}
