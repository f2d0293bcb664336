package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.io.TempDir;

/** The plug-ins' tests start the module's plug-in (target/classes) in a stand-in server in a fresh folder. */
public abstract class PluginTest {
    @TempDir
    protected File dir;
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected Server server;

    protected void start(String... lines) throws Exception {
        server = new Server(dir, new PrintStream(out, true, UTF_8));
        server.load(new File("target/classes"));
        for (String line : lines) server.console(line);
    }

    protected void seen(String text, boolean expected) {
        assertTrue(out.toString(UTF_8).contains(text) == expected, out.toString(UTF_8));
    }
}
