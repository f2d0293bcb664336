package net.sybeza.plugins.Hatty;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HTMainTest {
    @TempDir
    File dir;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    void start(String... lines) throws Exception {
        server = new Server(dir, new PrintStream(out, true, UTF_8));
        server.load(new File("target/classes"));
        for (String line : lines) server.console(line);
    }

    void seen(String text, boolean expected) {
        assertTrue(out.toString(UTF_8).contains(text) == expected, out.toString(UTF_8));
    }


    @Test
    void hatSwapsHandAndHelmetAndRefusesDisabledIdsWithoutPermission() throws Exception {
        start("join Bob", "wear Bob PUMPKIN", "hold Bob DIAMOND_HELMET", "cmd Bob hat", "inv Bob",
                "hold Bob TNT", "cmd Bob hat", "inv Bob",
                "perm Bob Hatty.ignoredisabled", "cmd Bob hat", "inv Bob", "hat", "stop");
        seen("Bob: hand PUMPKIN x1, helmet DIAMOND_HELMET x1", true);
        seen("[to Bob] \u00a7cYou can't wear this item!\nBob: hand TNT x1, helmet DIAMOND_HELMET x1", true);
        seen("Bob: hand DIAMOND_HELMET x1, helmet TNT x1", true);
        seen("[INFO] /hat", true);
        seen("[Hatty] Plugin disabled!", true);
    }

    @Test
    void joinWithHelmetIsBroadcastAndBareHeadIsNot() throws Exception {
        start("join Ann", "wear Bob PUMPKIN", "join Bob", "join Eve");
        seen("[to Ann] \u00a7aBob joined wearing PUMPKIN (86)!", true);
        seen("Eve joined wearing", false);
        seen("Ann joined wearing", false);
    }
}
