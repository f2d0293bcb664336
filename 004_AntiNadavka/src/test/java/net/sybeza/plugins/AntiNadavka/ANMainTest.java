/*
 * Runs the Czech anti-swearing plug-in through Server console lines. It covers a replaced word
 * list, the AS.Show permission behind the join notice and /anw, and the kick with its log line. It
 * also covers the AS.NoKick and AS.NoCensor permissions.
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
        seen("[Anti-Swearing CZ] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/AntiNadavka/config.yml");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("words: kurv;pic;magor;debil") && defaults.contains("kickoncensor: true"), defaults);
        // The list is lowercased too, so an entry in capitals still matches.
        Files.writeString(config, defaults.replace("kurv;pic;magor;debil", "HLUPAK").replace("kickoncensor: true", "kickoncensor: false"));

        // Only "HLUPAK" is listed now, so "ty debile" passes unchanged although "debil" was a
        // default entry.
        start("join Bob", "chat Bob ty hlupaku", "chat Bob ty debile");
        seen("[WARNING] Bob napsal zpravu \"ty hlupaku\"!", true);
        seen("[to Bob] <Bob> \u00a7c>\u00a7oZprava cenzurovana!", true);
        seen("[to Bob] <Bob> ty debile", true);
    }

    @Test
    void joinNoticeAndWordListNeedShowPermission() throws Exception {
        // The "perm" lines come before Ann joins; Server.player keeps a player's permissions from
        // one join to the next.
        start("join Bob", "cmd Bob anw", "perm Ann AS.Show", "join Ann", "cmd Ann anw");
        // Without AS.Show, Bob's /anw gets only the usage line, and the trailing newline makes it
        // the whole line.
        seen("[to Bob] /anw\n", true);
        seen("[to Bob] Pro seznam", false);
        seen("[to Ann] Pro seznam zakazanych slov napiste /anw", true);
        seen("[to Ann] kurv,pic,magor,debil", true);
    }

    @Test
    void listedWordKicksAndIsLoggedWhileCleanMessagePasses() throws Exception {
        start("join Bob", "chat Bob ahoj", "chat Bob ty KURVO");
        seen("[to Bob] <Bob> ahoj", true);
        seen("Bob was kicked: Byl jste kicknut kvuli napsani slova \"kurv\"!", true);
        seen("[INFO] \u00a72Bob napsal zpravu \"ty KURVO\"!", true);
        seen("<Bob> ty KURVO", false);
    }

    @Test
    void noKickCensorsAndNoCensorLeavesTheMessage() throws Exception {
        // Bob may not be kicked, so his listed word is only censored; Ann holds both permissions,
        // so her message goes out as typed and Bob, still online, receives it.
        start("perm Bob AS.NoKick", "join Bob", "chat Bob ty magore",
                "perm Ann AS.NoKick", "perm Ann AS.NoCensor", "join Ann", "chat Ann ty debile");
        seen("[to Bob] <Bob> \u00a7c>\u00a7oZprava cenzurovana!", true);
        seen("[to Bob] <Ann> ty debile", true);
        seen("was kicked", false);
    }
}
