/*
 * Runs the Czech anti-swearing plug-in through Server console lines. It covers defaults written
 * and edited, the AS.Show permission behind a notice written with Czech diacritics, and which
 * listed word a kick names.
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
        Files.writeString(config, defaults.replace("kickoncensor: true", "kickoncensor: false"));

        start("join Bob", "chat Bob ty magore");
        // Setting kickoncensor false keeps the WARNING log and the censoring notice but drops the
        // kick.
        seen("[WARNING] Bob napsal zpravu \"ty magore\"!", true);
        seen("[to Bob] <Bob> \u00a7c>\u00a7oZprava cenzurovana!", true);
        seen("was kicked", false);
    }

    @Test
    void joinNoticeAndWordListNeedShowPermission() throws Exception {
        start("join Bob", "cmd Bob anw", "perm Ann AS.Show", "join Ann", "cmd Ann anw");
        seen("[to Bob] /anw\n", true);
        // Bob lacks AS.Show and gets the usage instead of the notice.
        seen("[to Bob] Pro seznam", false);
        // The notice keeps its accented letters, spelled here as Unicode escapes.
        seen("[to Ann] Pro seznam zak\u00e1zan\u00fdch slov napi\u0161te /anw", true);
        seen("[to Ann] kurv,pic,magor,debil", true);
    }

    @Test
    void firstListedWordKicksOnceWhileCleanMessagePasses() throws Exception {
        start("join Bob", "join Ann", "chat Bob ahoj", "chat Bob debil KURVA");
        seen("[to Ann] <Bob> ahoj", true);
        // "debil KURVA" matches two entries; the reason names "kurv", first in the list, and no
        // reason naming "debil" appears.
        seen("Bob was kicked: Byl jste kicknut kvuli napsani slova \"kurv\"!", true);
        seen("[INFO] \u00a72Bob napsal zpravu \"debil KURVA\"!", true);
        seen("[to Ann] \u00a72Bob", false);
        seen("slova \"debil\"", false);
    }
}
