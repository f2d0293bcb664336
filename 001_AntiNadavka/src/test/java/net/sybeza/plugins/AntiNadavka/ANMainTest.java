/*
 * Runs the Czech anti-swearing plug-in through Server console lines and checks what players and
 * the log receive.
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
        // A bare "stop" start only makes the plug-in write its default config.yml, which the
        // second start then reads back.
        start("stop");
        seen("[Anti-Swearing CZ] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/AntiNadavka/config.yml");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("words: kurv;pic;magor;vyjeba") && defaults.contains("kickoncensor: true"), defaults);
        Files.writeString(config, defaults.replace("kickoncensor: true", "kickoncensor: false"));

        start("join Bob", "chat Bob ty magore");
        // "magore" contains the entry "magor", so it is censored, and with kickoncensor false
        // nobody is kicked.
        seen("[WARNING] Bob napsal zpravu \"ty magore\"!", true);
        seen("[to Bob] <Bob> \u00a7c>\u00a7oZprava cenzurovana!", true);
        seen("was kicked", false);
    }

    @Test
    void joinNoticeAndWordListForPlayersOnly() throws Exception {
        start("join Bob", "cmd Bob anw", "anw");
        seen("[to Bob] Plugin Anti-Swearing je spusten!\n[to Bob] Verze: 0.6\n[to Bob] Napiste /anw", true);
        seen("[to Bob] kurv,pic,magor,vyjeba", true);
        // The console is answered with the usage text, which reaches the log at INFO as every
        // console message does.
        seen("[INFO] /anw", true);
    }

    @Test
    void listedWordKicksAndIsLoggedWhileCleanMessagePasses() throws Exception {
        start("join Bob", "join Ann", "chat Bob ahoj", "chat Bob ty KURVO");
        seen("[to Ann] <Bob> ahoj", true);
        // "KURVO" matches the entry "kurv", and the kick reason names the entry rather than the
        // typed word.
        seen("Bob was kicked: Byl jste kicknut kvuli napsani kurv", true);
        seen("[INFO] \u00a72Bob napsal zpravu \"ty KURVO\"!", true);
        seen("[to Ann] \u00a72Bob", false);
        seen("<Bob> ty KURVO", false);
    }
}
