package net.sybeza.plugins.AntiNadavka;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ANMainTest {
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
    void firstStartWritesDefaultsAndLaterStartCensorsWithEditedFile() throws Exception {
        start("stop");
        seen("[Anti-Swearing CZ] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/AntiNadavka/config.yml");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("words: kurv;pic;magor;vyjeba") && defaults.contains("kickoncensor: true"), defaults);
        Files.writeString(config, defaults.replace("kickoncensor: true", "kickoncensor: false"));

        start("join Bob", "chat Bob ty magore");
        seen("[WARNING] Bob napsal zpravu \"ty magore\"!", true);
        seen("[to Bob] <Bob> \u00a7c>\u00a7oZprava cenzurovana!", true);
        seen("was kicked", false);
    }

    @Test
    void joinNoticeAndWordListForPlayersOnly() throws Exception {
        start("join Bob", "cmd Bob anw", "anw");
        seen("[to Bob] Plugin Anti-Swearing je spusten!\n[to Bob] Verze: 0.6\n[to Bob] Napiste /anw", true);
        seen("[to Bob] kurv,pic,magor,vyjeba", true);
        seen("[INFO] /anw", true);
    }

    @Test
    void listedWordKicksAndIsLoggedWhileCleanMessagePasses() throws Exception {
        start("join Bob", "join Ann", "chat Bob ahoj", "chat Bob ty KURVO");
        seen("[to Ann] <Bob> ahoj", true);
        seen("Bob was kicked: Byl jste kicknut kvuli napsani kurv", true);
        seen("[INFO] \u00a72Bob napsal zpravu \"ty KURVO\"!", true);
        seen("[to Ann] \u00a72Bob", false);
        seen("<Bob> ty KURVO", false);
    }
}
