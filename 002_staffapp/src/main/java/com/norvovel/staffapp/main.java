/*
 * Bukkit plugin that answers an apply command with a message built from four config values, and
 * lets players holding applications.admin change those values. onEnable makes sure a config file
 * exists. onCommand reads the config afresh on each call, so changes from the set commands show up
 * in the very next apply reply without a reload. Each set command writes one key and saves the
 * file, and setdefaults rewrites all four keys.
 */
package com.norvovel.staffapp;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	@Override
	public void onEnable() {
		// This writes the bundled config.yml only when no config file exists yet, so values
		// changed by the set commands survive a restart.
		saveDefaultConfig();
		System.out.println("Staff Applications Plugin Coded by ExampleDev is Enabled and ready to run.");
		
		
		
	}
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non Staff function
		if(cmd.getName().equalsIgnoreCase("apply")) {
			// The reply joins origin, first text, sender name, second text and link in that order.
			// A key missing from the config comes back null and prints as the word null.
			String link = this.getConfig().getString("link");
			String firsttxt = this.getConfig().getString("firsttext");
			String secondtxt = this.getConfig().getString("secondtext");
			String origin = this.getConfig().getString("origin");
			String name = sender.getName();
			sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + firsttxt + " " + ChatColor.YELLOW + name + ChatColor.GRAY + " " + secondtxt + " " + ChatColor.BOLD + ChatColor.YELLOW + link + ChatColor.GRAY + ".");
			
		}
		
		// Senders without the permission get no reply to the admin commands, and the method still
		// returns true.
		if(sender.hasPermission("applications.admin")) { // Permission
			
			
			if(cmd.getName().equalsIgnoreCase("setorigin")) {
				// Joins every argument with a space, then trims the trailing one: the arguments
				// Join and us give "Join us". With no arguments an empty string is stored.
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < args.length; i++) {
					String str = args[i];
					sb.append(str + " ");
				}
				
				String message = sb.toString().trim();
				this.getConfig().set("origin", message);
				// With copyDefaults on, keys present in the bundled defaults but absent here are
				// copied in when the file is saved.
				this.getConfig().options().copyDefaults(true);
				saveConfig();
				// Origin is read after the set, so after setorigin the reply prefix already shows
				// the new value.
				String origin = this.getConfig().getString("origin");
				sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set origin to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
			} 
			
			if(cmd.getName().equalsIgnoreCase("setfirsttext")) {
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < args.length; i++) {
					String str = args[i];
					sb.append(str + " ");
				}
				
				String message = sb.toString().trim();
				this.getConfig().set("firsttext", message);
				this.getConfig().options().copyDefaults(true);
				saveConfig();
				String origin = this.getConfig().getString("origin");
				sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set first text to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
			} 
			
			if(cmd.getName().equalsIgnoreCase("setsecondtext")) {
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < args.length; i++) {
					String str = args[i];
					sb.append(str + " ");
				}
				
				String message = sb.toString().trim();
				this.getConfig().set("secondtext", message);
				this.getConfig().options().copyDefaults(true);
				saveConfig();
				String origin = this.getConfig().getString("origin");
				sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set second text to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
			}
			
			if(cmd.getName().equalsIgnoreCase("setlink")) {
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < args.length; i++) {
					String str = args[i];
					sb.append(str + " ");
				}
				
				String message = sb.toString().trim();
				this.getConfig().set("link", message);
				this.getConfig().options().copyDefaults(true);
				saveConfig();
				String origin = this.getConfig().getString("origin");
				sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set link to " + ChatColor.YELLOW + message + ChatColor.GRAY + ".");
			}
			
			if(cmd.getName().equalsIgnoreCase("setdefaults")) {
				// Arguments are ignored here, and all four keys are overwritten with these fixed
				// values.
				this.getConfig().set("link", "https://applicationlink.com/");
				this.getConfig().set("origin", "Staff");
				this.getConfig().set("firsttext", "Thank you");
				this.getConfig().set("secondtext", "for taking interest in applying for staff on our server! To apply now, visit this link:");
				// This read comes after the set above, so the reply prefix is always Staff.
				String origin = this.getConfig().getString("origin");
				this.getConfig().options().copyDefaults(true);
				saveConfig();
				sender.sendMessage(ChatColor.BLUE + origin + "> " + ChatColor.GRAY + "Set all configurable values to " + ChatColor.YELLOW + "defaults" + ChatColor.GRAY + ".");
			}
			
		}
		
        // Bukkit treats true as handled, so no usage text follows the reply.
        return true;
    }
}
