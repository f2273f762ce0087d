/*
 * Serves a staff-application message built from configuration. On enable it writes the bundled
 * default config if none exists and then loads it. The command handler reads four keys (origin,
 * firsttext, secondtext, link) to build the apply reply. Holders of applications.admin can
 * overwrite each key from command arguments or reset all four at once. The apply command reads
 * whatever the loaded configuration holds at that moment, so a change shows on the next apply, and
 * every reply starts with the origin value as a blue prefix.
 */
package com.norvovel.staffapp;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
    public void onEnable() {
        System.out.println("Staff Applications Plugin Coded by ExampleDev is Enabled and ready to run.");
        // The default is written before reloading so that on first start the reload finds a file
        // to read.
        saveDefaultConfig();
        reloadConfig();
    }


        /**
         * Each branch compares the command name case-insensitively, so this one handler serves
         * every registered command. Apply is checked before and outside the permission test, so
         * any sender may run it.
         */
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            if (cmd.getName().equalsIgnoreCase("apply")) {
                String link = this.getConfig().getString("link");
                String firsttxt = this.getConfig().getString("firsttext");
                String secondtxt = this.getConfig().getString("secondtext");
                String origin = this.getConfig().getString("origin");
                String name = sender.getName();
                // The sender's name sits between the two configured texts and the link follows in
                // bold, for example "Staff> Thank you <name> for taking interest... <link>."
                sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + firsttxt + " " + ChatColor.YELLOW + name + ChatColor.GRAY + " " + secondtxt + " " + ChatColor.BOLD + ChatColor.YELLOW + link + ChatColor.GRAY + ".");
            }
            // Only the set commands below are gated. A sender without the permission who runs one
            // gets no reply, and the method still returns true.
            if (sender.hasPermission("applications.admin")) {
                if (cmd.getName().equalsIgnoreCase("setorigin")) {
                StringBuilder sb = new StringBuilder();
                // Arguments are rejoined with single spaces and the trailing space is trimmed, so
                // ["Join","us"] becomes "Join us". With no arguments the stored value is an empty
                // string.
                for (int i = 0; i < args.length; i++) {
                    sb.append(args[i]).append(" ");
                }
                    String message = sb.toString().trim();
                    getConfig().set("origin", message);
                    // Origin is read back after the set, so this confirmation already uses the new
                    // prefix.
                    String origin = this.getConfig().getString("origin");
                    sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set origin to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
                }
                if (cmd.getName().equalsIgnoreCase("setfirsttext")) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < args.length; i++) {
                        sb.append(args[i]).append(" ");
                    }
                String message = sb.toString().trim();
                getConfig().set("firsttext", message);
                // Origin is read here only for the prefix; the value just stored is echoed from
                // message.
                String origin = this.getConfig().getString("origin");
                sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set first text to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
            }
                if (cmd.getName().equalsIgnoreCase("setsecondtext")) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < args.length; i++) {
                        sb.append(args[i]).append(" ");
                    }
                    String message = sb.toString().trim();
                    getConfig().set("secondtext", message);
                    String origin = this.getConfig().getString("origin");
                    sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set second text to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
                }
                if (cmd.getName().equalsIgnoreCase("setlink")) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < args.length; i++) {
                        sb.append(args[i]).append(" ");
                    }
                    String message = sb.toString().trim();
                    getConfig().set("link", message);
                    String origin = this.getConfig().getString("origin");
                    sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set link to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
                }
                if (cmd.getName().equalsIgnoreCase("setdefaults")) {
                    // Four fixed values replace the keys in the loaded configuration, whatever the
                    // file held before.
                    getConfig().set("link", "https://applicationlink.com/");
                    getConfig().set("origin", "Staff");
                    getConfig().set("firsttext", "Thank you");
                    getConfig().set("secondtext", "for taking interest in applying for staff on our server! To apply now, visit this link:");
                    String origin = this.getConfig().getString("origin");
                    sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set all configurable values to " + ChatColor.YELLOW + "defaults" + ChatColor.GRAY + ".");
                }
            }
            // Returning true tells Bukkit the command was handled, so no usage text follows the
            // reply.
            return true;
    }
}
