/*
 * Runs the AntiNadavka plug-in through Server console lines. It covers the defaults written by a
 * first start and edited before the next, the join notice and space-separated word list, and a
 * kick for a listed word.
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
        seen("[AntiNadavka] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/AntiNadavka/config.yml");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("words: kurva;pica;fuck") && defaults.contains("kickonfucking: true"), defaults);
        // The kick switch here is the key kickonfucking; setting it false leaves only the
        // censoring.
        Files.writeString(config, defaults.replace("kickonfucking: true", "kickonfucking: false"));

        start("join Bob", "chat Bob fuck");
        seen("[to Bob] <Bob> \u00a74xxx\u00a7oZprava cenzurovana!\u00a74xxx", true);
        seen("was kicked", false);
    }

    @Test
    void joinNoticeAndWordListForPlayersOnly() throws Exception {
        start("join Bob", "cmd Bob anw", "anw");
        seen("[to Bob] Na tomto serveru bezi plugin AntiNadavka!\n[to Bob] Verze: 0.1\n[to Bob] Pro seznam", true);
        seen("[to Bob] kurva pica fuck", true);
        // From the console, /anw is answered with its usage instead of the list.
        seen("[INFO] /anw", true);
    }

    @Test
    void listedWordKicksWhileCleanMessagePasses() throws Exception {
        start("join Bob", "join Ann", "chat Bob ahoj", "chat Bob ty KURVA");
        seen("[to Ann] <Bob> ahoj", true);
        seen("Bob was kicked: Byl jsi kicknut za cenzurovane slovo!", true);
        // The kick reason names no word, and "KURVA" is not expected anywhere in the output,
        // whether chat or log.
        seen("KURVA", false);
    }
}
