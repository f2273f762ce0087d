package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's CommandSender: who sent a command.
 */
public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
