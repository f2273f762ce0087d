package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server: loads one plug-in as a server does, and hands it the commands
 * that players type, a line each: {@code <player> /<command> [args...]}, or the console's:
 * {@code /<command> [args...]}.
 */
public final class StandInServer {
    /** Arguments: the plug-in jar, then the operators' names. */
    public static void main(String[] args) throws Exception {
        run(Path.of(args[0]), Path.of(""), List.of(args).subList(1, args.length),
                new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    /** Loads the plug-in from a jar or class folder, with its data folder under workFolder. */
    public static void run(Path jar, Path workFolder, List<String> operators, BufferedReader in, PrintStream out)
            throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()},
                StandInServer.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream pluginYml = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(pluginYml);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getConstructor().newInstance();
        plugin.dataFolder = workFolder.resolve("plugins").resolve(description.get("name").toString()).toFile();
        plugin.onEnable();
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            boolean console = line.trim().startsWith("/");
            String[] words = ((console ? "CONSOLE " : "") + line.trim()).split("\\s+");
            if (words.length < 2) {
                continue;
            }
            String label = words[1].substring(1);
            String name = label.toLowerCase();
            if (words[1].startsWith("/") && commands.containsKey(name)) {
                CommandSender sender = sender(words[0], console || operators.contains(words[0]), console, out);
                // A command that returns false is shown as failed, with its usage text.
                if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 2, words.length))) {
                    sender.sendMessage("/" + name);
                }
            } else {
                out.println("Unknown command. Type \"/help\" for help.");
            }
        }
    }

    /** The console and operators hold every permission, other players none. */
    private static CommandSender sender(String name, boolean operator, boolean console, PrintStream out) {
        class Sender implements CommandSender {
            public String getName() {
                return name;
            }

            public void sendMessage(String message) {
                out.println("[" + name + "] " + message);
            }

            public boolean hasPermission(String permission) {
                return operator;
            }
        }
        class OnlinePlayer extends Sender implements Player {
        }
        return console ? new Sender() : new OnlinePlayer();
    }
}
