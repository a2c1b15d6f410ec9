// Stand-in for the Bukkit API (stubs/), not Minecraft.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
}
