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
        seen("[Anti-Swearing] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/AntiNadavka/config.yml");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("words: fuck;shit") && defaults.contains("kickoncensor: true"), defaults);
        Files.writeString(config, defaults.replace("kickoncensor: true", "kickoncensor: false"));

        start("join Bob", "chat Bob oh shit");
        seen("[to Bob] <Bob> \u00a74xxx\u00a7oMessage censored!\u00a74xxx", true);
        seen("was kicked", false);
    }

    @Test
    void joinNoticeAndWordListForPlayersOnly() throws Exception {
        start("join Bob", "cmd Bob anw", "anw");
        seen("[to Bob] Plugin Anti-Swearing runnig here!\n[to Bob] Version: 0.6\n[to Bob] Write /anw", true);
        seen("[to Bob] fuck,shit", true);
        seen("[INFO] /anw", true);
    }

    @Test
    void listedWordKicksAndIsBroadcastWhileCleanMessagePasses() throws Exception {
        start("join Bob", "join Ann", "chat Bob hello", "chat Bob oh SHIT");
        seen("[to Ann] <Bob> hello", true);
        seen("Bob was kicked: You are kicked for writing \u00a7cshit!", true);
        seen("[to Ann] \u00a72Player Bob was kicked for using censored words!", true);
        seen("<Bob> oh SHIT", false);
    }
}
