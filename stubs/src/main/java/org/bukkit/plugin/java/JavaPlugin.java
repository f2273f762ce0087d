package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API's JavaPlugin: config.yml in the plug-in's data folder, with the
 * config.yml bundled in the plug-in as its defaults.
 */
public abstract class JavaPlugin {
    /** Set by the server that loads the plug-in. */
    File dataFolder;
    private FileConfiguration config;

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    private byte[] bundledConfig() throws IOException {
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            return bundled.readAllBytes();
        }
    }

    /** Loads config.yml on first use. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            config = new FileConfiguration(new String(bundledConfig(), StandardCharsets.UTF_8),
                    configFile().exists() ? Files.readString(configFile().toPath()) : null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the bundled config.yml only when no file is there yet. */
    public void saveDefaultConfig() {
        try {
            if (!configFile().exists()) {
                dataFolder.mkdirs();
                Files.write(configFile().toPath(), bundledConfig());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            dataFolder.mkdirs();
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
