/*
 * Censors chat using a ';'-separated forbidden-word list from the shared configuration, and greets
 * each joining player with plugin info. On a match, kickoncensor decides between kicking the
 * speaker with a server-wide broadcast and replacing the message text.
 */
package net.sybeza.plugins.AntiNadavka;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ANListener implements Listener {

    private Logger logger;
    /**
     * This is the same object ANMain loaded, and it is read again on each chat event rather than
     * cached.
     */
    private FileConfiguration config;
    private Server server;

    public ANListener(Logger log, FileConfiguration conf, Server server) {
        this.logger = log;
        this.config = conf;
        this.server = server;
    }

    @EventHandler
    public void ANJoinMessage(PlayerJoinEvent event) {
        event.getPlayer().sendMessage("Plugin Anti-Swearing je spusten!");
        event.getPlayer().sendMessage("Verze: 0.6");
        event.getPlayer().sendMessage("Napiste /anw pro zobrazeni seznamu zakazanych slov");
    }

    @EventHandler
    public void ANChatWrite(PlayerChatEvent event) {
        // Forbidden words are stored as a single ';'-separated string
        String[] words = config.getString("words").split(";");
        String msg = event.getMessage();

        for (int i = 0; i < words.length; i++) {
            // This is a substring test against the lowercased message, so "Kurva!" matches the
            // entry "kurv"; list entries are compared as stored.
            if (msg.toLowerCase().contains(words[i])) {
                if (config.getBoolean("kickoncensor")) {
                    event.setCancelled(true);
                    event.getPlayer().kickPlayer("Byl jste kicknut kvuli napsani " + ChatColor.RED + words[i] + "!");
                    server.broadcastMessage(ChatColor.DARK_GREEN + "Hrac " + event.getPlayer().getName() + " byl kicknut pro uzivani zakazanych slov!");
                    // Stops after the first hit, since the player is already kicked and the
                    // message cancelled.
                    break;
                } else {
                    // Without a kick the loop continues, but later hits only set the same text
                    // again, because matching uses the saved original message.
                    event.setMessage(ChatColor.DARK_RED + "xxx" + ChatColor.ITALIC + "Zprava cenzurovana!" + ChatColor.DARK_RED + "xxx");
                }
            }
        }
    }
}
