package net.sybeza.plugins.InventoryHelper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IHMainTest {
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
    void lavaDeathGivesTheInventoryBackOnceAndOtherDeathsKeepNothing() throws Exception {
        start("join Bob", "give Bob DIAMOND 5", "die Bob LAVA", "respawn Bob", "inv Bob", "respawn Bob", "inv Bob",
                "die Bob FALL", "respawn Bob", "inv Bob", "stop");
        seen("[WARNING] Player Bob burn in lava! Saving inventory...", true);
        seen("[to Bob] \u00a7eYour inventory is back!\nBob: hand DIAMOND x5, helmet null, contents [DIAMOND x5]\n"
                + "Bob: hand DIAMOND x5, helmet null, contents [DIAMOND x5]\n", true);
        seen("Bob: hand null, helmet null, contents []", true);
        seen("[LavaInventoryHelper] Plugin disabled!", true);
    }

    @Test
    void commandTogglesSavingForPlayersWithPermission() throws Exception {
        start("join Bob", "cmd Bob disableinventorysaving", "perm Bob LavaInventoryHelper.disable",
                "cmd Bob disableinventorysaving", "give Bob DIAMOND", "die Bob LAVA", "respawn Bob",
                "cmd Bob disableinventorysaving", "give Bob DIRT", "die Bob LAVA", "respawn Bob", "inv Bob");
        seen("[to Bob] /disableinventorysaving\n[to Bob] \u00a7bInventory saving disabled!", true);
        seen("[to Bob] \u00a7bInventory saving enabled!", true);
        seen("Bob: hand DIRT x1, helmet null, contents [DIRT x1]", true);
    }
}
