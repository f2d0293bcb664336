/*
 * Runs the English anti-swearing plug-in through Server console lines. It covers defaults written
 * and then edited, the AS.Show permission behind the notice and list, and which listed word a kick
 * names.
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
        seen("[Anti-Swearing EN] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/AntiNadavka/config.yml");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("words: fuck;shit;asshole") && defaults.contains("kickoncensor: true"), defaults);
        Files.writeString(config, defaults.replace("kickoncensor: true", "kickoncensor: false"));

        start("join Bob", "chat Bob oh shit");
        // With kickoncensor false the match is logged as a WARNING and replaced by a notice,
        // without a kick.
        seen("[WARNING] Bob writed \"oh shit\"!", true);
        seen("[to Bob] <Bob> \u00a7c>\u00a7oMessage censored!", true);
        seen("was kicked", false);
    }

    @Test
    void joinNoticeAndWordListNeedShowPermission() throws Exception {
        start("join Bob", "cmd Bob anw", "perm Ann AS.Show", "join Ann", "cmd Ann anw");
        // Bob lacks AS.Show, so /anw answers with the usage line alone.
        seen("[to Bob] /anw\n", true);
        seen("[to Bob] Write", false);
        seen("[to Ann] Write /anw for censored words list", true);
        seen("[to Ann] fuck,shit,asshole", true);
    }

    @Test
    void firstListedWordKicksOnceWhileCleanMessagePasses() throws Exception {
        start("join Bob", "join Ann", "chat Bob hello", "chat Bob shit FUCK");
        seen("[to Ann] <Bob> hello", true);
        // In "shit FUCK" both entries match; the reason names "fuck", first in the list though
        // second in the message, and only one kick reason appears.
        seen("Bob was kicked: You are kicked for writing \"fuck\"!", true);
        seen("[INFO] \u00a72Bob writed \"shit FUCK\"!", true);
        seen("[to Ann] \u00a72Bob", false);
        seen("kicked for writing \"shit\"", false);
    }
}
