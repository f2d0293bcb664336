/*
 * Runs the English anti-swearing plug-in through Server console lines. It covers defaults written
 * and edited, the join notice and /anw list for players only, and a kick that is announced to the
 * others.
 */
package net.sybeza.plugins.AntiNadavka;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class ANMainTest extends PluginTest {
    @Test
    void firstStartWritesDefaultsAndLaterStartCensorsWithEditedFile() throws Exception {
        start("stop");
        seen("[Anti-Swearing] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/AntiNadavka/config.yml");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("words: fuck;shit") && defaults.contains("kickoncensor: true"), defaults);
        Files.writeString(config, defaults.replace("kickoncensor: true", "kickoncensor: false"));

        start("join Bob", "chat Bob oh shit");
        // With kickoncensor false, "oh shit" is replaced by a framed notice and nobody is kicked.
        seen("[to Bob] <Bob> \u00a74xxx\u00a7oMessage censored!\u00a74xxx", true);
        seen("was kicked", false);
    }

    @Test
    void joinNoticeAndWordListForPlayersOnly() throws Exception {
        start("join Bob", "cmd Bob anw", "anw");
        seen("[to Bob] Plugin Anti-Swearing runnig here!\n[to Bob] Version: 0.6\n[to Bob] Write /anw", true);
        seen("[to Bob] fuck,shit", true);
        // From the console, /anw answers with its usage.
        seen("[INFO] /anw", true);
    }

    @Test
    void listedWordKicksAndIsBroadcastWhileCleanMessagePasses() throws Exception {
        start("join Bob", "join Ann", "chat Bob hello", "chat Bob oh SHIT");
        seen("[to Ann] <Bob> hello", true);
        // Upper-case "SHIT" matches the entry "shit"; the reason shows the entry in red, and Ann
        // is told in dark green.
        seen("Bob was kicked: You are kicked for writing \u00a7cshit!", true);
        seen("[to Ann] \u00a72Player Bob was kicked for using censored words!", true);
        seen("<Bob> oh SHIT", false);
    }
}
