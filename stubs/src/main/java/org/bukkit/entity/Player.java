package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API's Player: a player is a command sender.
 */
public interface Player extends CommandSender {
}
