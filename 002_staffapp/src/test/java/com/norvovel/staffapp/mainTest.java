/*
 * Drives the plug-in through StandInServer with scripted command lines and checks both the exact
 * chat output and what set commands write to config.yml. Each test has its own temporary work
 * folder; every run() call boots a new server over it, so a value survives into the next run only
 * if it was saved to the file.
 */
package com.norvovel.staffapp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class mainTest {
    /**
     * The /apply line under the bundled values; replace("Staff>", …) changes only the origin, as
     * the second text has a lowercase "staff".
     */
    static final String DEFAULTS = apply("Staff", "Thank you",
            "for taking interest in applying for staff on our server! To apply now, visit this link:",
            "https://applicationlink.com/");

    @TempDir
    Path work;

    /** Starts the server with this part's plug-in and Admin as operator; returns what players received. */
    String run(String... lines) throws Exception {
        // Decoded as UTF-8 so the § formatting signs survive.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.run(Path.of("target/classes"), work, List.of("Admin"),
                new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, UTF_8));
        return out.toString(UTF_8);
    }

    /**
     * E.g. apply("Own", "Hi", "at", "a.com") gives "[Steve] §9Own> §7Hi §eSteve§7 at
     * §l§ea.com§7.\n".
     */
    static String apply(String origin, String first, String second, String link) {
        return "[Steve] §9" + origin + "> §7" + first + " §eSteve§7 " + second + " §l§e" + link + "§7.\n";
    }

    /**
     * The prefix is "Staff Team" because callers set the origin to that first, and the reply
     * already shows it.
     */
    static String reply(String what, String value) {
        return "[Admin] §9Staff Team> §7Set " + what + " to §e" + value + "§7.\n";
    }

    @Test
    void enableWritesTheBundledConfigOnlyWhenNoneIsThere() throws Exception {
        Path config = work.resolve("plugins/StaffApplications002/config.yml");
        // With no input the server only enables the plug-in, which must copy the bundled file byte
        // for byte.
        run();
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config));
        // Only origin in the file: the rest falls back to bundled defaults, and enabling again
        // must leave the file as written.
        Files.writeString(config, "origin: Own\n");
        assertEquals(DEFAULTS.replace("Staff>", "Own>"), run("Steve /apply"));
        assertEquals("origin: Own\n", Files.readString(config));
    }

    @Test
    void setCommandsReplyAndWriteConfigWithTheBundledDefaults() throws Exception {
        Path config = work.resolve("plugins/StaffApplications002/config.yml");
        // No earlier run made the data folder, so it is created before the file holding its own
        // first text.
        Files.createDirectories(config.getParent());
        Files.writeString(config, "firsttext: Own\n");
        assertEquals(reply("origin", "Staff Team"), run("Admin /setorigin Staff Team"));
        // The saved file must hold every bundled key, with the new origin and the pre-existing
        // first text winning; parsed maps are compared so key order and quoting don't matter.
        Map<String, Object> expected = new Yaml().load(Files.readString(Path.of("target/classes/config.yml")));
        expected.putAll(Map.of("origin", "Staff Team", "firsttext", "Own"));
        assertEquals(expected, new Yaml().load(Files.readString(config)));
        // Each set runs in its own server, so the later apply shows these values only because each
        // set saved them.
        assertEquals(reply("first text", "Hi"), run("Admin /setfirsttext Hi"));
        assertEquals(reply("second text", "please apply at"), run("Admin /setsecondtext please apply at"));
        assertEquals(reply("link", "a.com"), run("Admin /setlink a.com"));
        assertEquals(apply("Staff Team", "Hi", "please apply at", "a.com"), run("Steve /apply"));
        // The reply already carries the reset "Staff" origin.
        assertEquals("[Admin] §9Staff> §7Set all configurable values to §edefaults§7.\n", run("Admin /setdefaults"));
        assertEquals(DEFAULTS, run("Steve /apply"));
    }

    @Test
    void playerWithoutPermissionChangesNothing() throws Exception {
        // Steve lacks permission, so the refused command prints nothing and changes nothing.
        assertEquals(DEFAULTS, run("Steve /setorigin Staff Team", "Steve /apply"));
    }

    @Test
    void consoleSetsAndApplies() throws Exception {
        // Console lines carry no player name; the console is named CONSOLE and may set values.
        assertEquals((reply("origin", "Staff Team") + DEFAULTS.replace("Staff>", "Staff Team>"))
                .replaceAll("Admin|Steve", "CONSOLE"), run("/setorigin Staff Team", "/apply"));
    }
}
