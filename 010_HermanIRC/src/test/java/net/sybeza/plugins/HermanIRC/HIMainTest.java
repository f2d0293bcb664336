package net.sybeza.plugins.HermanIRC;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.PluginTest;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class HIMainTest extends PluginTest {
    final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    final List<String> heard = new ArrayList<String>();
    volatile OutputStream toBot;

    void configure(int port, String settings) throws IOException {
        Path folder = Files.createDirectories(dir.toPath().resolve("plugins/JacobIRC"));
        Files.writeString(folder.resolve("config.yml"), "BotName: Herman\nChannelName: mc\nIrcAdmins: [alice]\n"
                + "IrcServer: 127.0.0.1\nIrcPort: " + port + "\nEncoding: UTF-8\nRegisteredPassword: secret\n"
                + "AdminErrorMsg: Not an admin\nUserConnectMsg: '%p joined'\nUserDisconnectMsg: '%p left'\n" + settings);
        Files.writeString(folder.resolve("commands.txt"), "MODE Herman +B\n");
        server = new Server(dir, new PrintStream(out, true, UTF_8));
    }

    /** A loopback IRC server that lets the bot register and join, and records every line it gets. */
    void start(String settings) throws Exception {
        ServerSocket ircd = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        configure(ircd.getLocalPort(), settings);
        new Thread(() -> {
            try (Socket socket = ircd.accept()) {
                toBot = socket.getOutputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
                for (String line; (line = in.readLine()) != null; received.add(line)) {
                    if (line.startsWith("USER")) send(":irc 001 Herman :Hi", ":irc 004 Herman irc 1 o o");
                    if (line.startsWith("JOIN")) send(":irc 353 Herman = #mc :Herman alice", ":irc 366 Herman #mc :End");
                }
            } catch (IOException e) {
                received.add(e.toString());
            }
        }).start();
        server.load(new File("target/classes"));
    }

    void send(String... lines) throws IOException {
        for (String line : lines) toBot.write((line + "\r\n").getBytes(UTF_8));
        toBot.flush();
    }

    String expect(String text) throws InterruptedException {
        for (String line : heard) if (line.contains(text)) return line;
        for (String line; (line = received.poll(10, TimeUnit.SECONDS)) != null; ) {
            heard.add(line);
            if (line.contains(text)) return line;
        }
        throw new AssertionError("The IRC server never got " + text + " but " + heard + "\n" + out.toString(UTF_8));
    }

    /** Lines from the channel reach the game in order, so once !players is answered the earlier ones have. */
    void channelSays(String... messages) throws Exception {
        for (String message : messages) send(message);
        send(":alice!a@h PRIVMSG #mc :!players");
        expect("PRIVMSG #mc :Online: ");
    }

    @Test
    void gameAndChannelTalkBothWays() throws Exception {
        start("");
        expect("NICK Herman");
        expect("NICKSERV IDENTIFY secret");
        expect("JOIN #mc");
        expect("MODE Herman +B");
        String config = Files.readString(dir.toPath().resolve("plugins/JacobIRC/config.yml"));
        assertTrue(config.contains("SendAllMessages: false") && config.contains("FullConsoleSync: false"), config);

        server.console("join Bob");
        server.console("chat Bob P\u0159\u00edli\u0161 \u017elu\u0165ou\u010dk\u00fd");
        expect("PRIVMSG #mc :Bob joined");
        expect("PRIVMSG #mc :Bob: Prilis zlutoucky");
        channelSays(":eve!e@h PRIVMSG #mc :!cmd irclist", ":alice!a@h PRIVMSG #mc :!cmd irclist",
                ":alice!a@h PRIVMSG #mc :hello all", ":alice!a@h PRIVMSG #mc :Herman: hi game");
        expect("PRIVMSG #mc :Not an admin");
        seen("[INFO] \u00a7b; ", false);
        server.getScheduler().runTasks();
        seen("[INFO] \u00a7b; ", true);
        seen("[to Bob] \u00a7a[IRC] alice\u00a7f: hi game", true);
        seen("hello all", false);

        server.console("cmd Bob ircmd TOPIC #mc :new topic");
        server.console("cmd Bob irclist");
        server.console("quit Bob");
        expect("TOPIC #mc :new topic");
        expect("PRIVMSG #mc :Bob left");
        seen("[to Bob] \u00a7b; ", true);
        seen("; alice", true);
        server.console("stop");
        seen("Disabling JacobIRC", true);
        expect("QUIT");
    }

    @Test
    void fullConsoleSyncSendsTheLogWithIrcColours() throws Exception {
        start("ChannelPassword: key\nSendAllMessages: true\nFullConsoleSync: true\n");
        expect("JOIN #mc key");
        server.console("join Bob");
        server.console("chat Bob &agreen");
        expect("PRIVMSG #mc :<Bob> \u000309green");
        send(":eve!e@h PRIVMSG #mc :hello all");
        expect("PRIVMSG #mc :\u000309[IRC] eve\u000300: hello all");
    }

    @Test
    void unreachableServerIsLoggedAndThePluginRuns() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        configure(closed.getLocalPort(), "");
        server.load(new File("target/classes"));
        server.console("join Bob");
        seen("[JacobIRC] Unable to connect! Error: Connection refused", true);
        seen("Bob [127.0.0.1] joined the game", true);
    }
}
