// Stand-in for the Minecraft server and its Bukkit API (see README): it loads plug-in jars and lets a
// person drive them with console lines. Not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A concrete class in this stub, whereas Bukkit's Server is an interface; main, load and console
 * belong to this stub, not to Bukkit.
 */
public class Server {
    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager(logger);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Map<String, Player> online = new LinkedHashMap<String, Player>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            logger.info(message);
        }

        // The console holds every permission in this stub, whatever the permission's default; in
        // Bukkit a permission whose default is false is denied to the console as well.
        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    /** A server whose folder holds plugins/; its log, one line a record, and what players receive go to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        for (Handler handler : logger.getHandlers()) logger.removeHandler(handler);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + formatter.formatMessage(record) + (record.getThrown() == null ? "" : " " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Serves the current folder: loads each plug-in jar named, then runs console lines until "stop".
     * Lines are read on a thread of their own; this main thread runs them and, between them, the
     * plug-ins' scheduled tasks, as the game does on each tick.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        for (String jar : args) server.load(new File(jar));
        BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                server.logger.log(Level.WARNING, "Could not read the console", e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            try {
                if (line != null && !server.console(line)) System.exit(0);
            } catch (RuntimeException e) {
                server.logger.log(Level.WARNING, "Could not run: " + line, e);
            }
            try {
                server.scheduler.runTasks();
            } catch (RuntimeException e) {
                server.logger.log(Level.WARNING, "A task failed", e);
            }
        }
    }

    /** Loads a plug-in from its jar (or its folder of classes) and enables it. */
    public synchronized void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = Objects.requireNonNull(loader.findResource("plugin.yml"), jar + " holds no plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), String.valueOf(command.getValue().get("usage")), plugin));
        }
        logger.info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        plugins.add(plugin);
    }

    /** Runs one console line, as the README lists them; false once the line was "stop". */
    public synchronized boolean console(String line) {
        String[] words = line.trim().split(" +", 3);
        String rest = words.length > 2 ? words[2] : "";
        String[] item = rest.split(" +");
        switch (words[0]) {
            case "stop":
                for (JavaPlugin plugin : plugins) {
                    logger.info("Disabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
                    try {
                        plugin.onDisable();
                    } catch (RuntimeException e) {
                        logger.log(Level.SEVERE, "Could not disable " + plugin.getDescription().getName(), e);
                    }
                }
                plugins.clear();
                return false;
            case "join":
                join(player(words[1]), rest.isEmpty() ? "127.0.0.1" : rest);
                break;
            case "quit":
                if (online.containsKey(words[1])) {
                    pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                    online.remove(words[1]);
                    logger.info(words[1] + " left the game");
                }
                break;
            case "chat":
                chat(player(words[1]), rest);
                break;
            case "cmd":
                dispatchCommand(player(words[1]), rest);
                break;
            case "perm":
                player(words[1]).addPermission(rest);
                break;
            case "hold":
                ItemStack held = new ItemStack(Material.valueOf(item[0]), 1);
                if (item.length > 1) held.setDurability(Short.parseShort(item[1]));
                player(words[1]).setItemInHand(held);
                break;
            case "wear":
                player(words[1]).getInventory().setHelmet(new ItemStack(Material.valueOf(rest), 1));
                break;
            case "give":
                player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(item[0]), item.length > 1 ? Integer.parseInt(item[1]) : 1));
                break;
            case "inv":
                out.println(words[1] + ": " + player(words[1]).getInventory());
                break;
            case "die":
                die(player(words[1]), EntityDamageEvent.DamageCause.valueOf(rest));
                break;
            case "respawn":
                pluginManager.callEvent(new PlayerRespawnEvent(player(words[1])));
                break;
            default:
                dispatchCommand(console, line);
        }
        return true;
    }

    /** A player keeps its inventory and permissions from one join to the next. */
    private Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, this, out));
    }

    private void join(Player player, String address) {
        PlayerLoginEvent login = new PlayerLoginEvent(player, address);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            logger.info(player.getName() + " [" + address + "] was refused: " + login.getKickMessage());
            return;
        }
        online.put(player.getName(), player);
        logger.info(player.getName() + " [" + address + "] joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void chat(Player player, String message) {
        AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(async);
        if (async.isCancelled()) return;
        PlayerChatEvent chat = new PlayerChatEvent(player, async.getMessage());
        pluginManager.callEvent(chat);
        if (!chat.isCancelled()) broadcastMessage("<" + player.getDisplayName() + "> " + chat.getMessage());
    }

    /** The drops are what the inventory held; it is emptied after the event, as the game does. */
    private void die(Player player, EntityDamageEvent.DamageCause cause) {
        player.setLastDamageCause(new EntityDamageEvent(cause));
        List<ItemStack> drops = new ArrayList<ItemStack>();
        for (ItemStack stack : player.getInventory().getContents()) if (stack != null) drops.add(stack);
        if (player.getInventory().getHelmet() != null) drops.add(player.getInventory().getHelmet());
        pluginManager.callEvent(new PlayerDeathEvent(player, drops));
        player.getInventory().clear();
        out.println(player.getName() + " died of " + cause + ", drops: " + drops);
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public synchronized Player[] getOnlinePlayers() {
        return online.values().toArray(new Player[0]);
    }

    /**
     * Returns nothing and reaches every online player in this stub, unlike Bukkit, which returns
     * the number of recipients and sends only to those holding the user broadcast permission.
     */
    public synchronized void broadcastMessage(String message) {
        for (Player player : online.values()) player.sendMessage(message);
        logger.info(message);
    }

    /** Runs a command line as the sender; an unknown command says so, a false answer shows the usage. */
    public synchronized boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
        return true;
    }
}
