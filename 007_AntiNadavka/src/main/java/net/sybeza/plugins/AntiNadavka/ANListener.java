/*
 * Greets each joining player with three fixed lines and screens every chat message against the
 * semicolon-separated "words" list in the shared configuration. A message matches when its
 * lowercased text contains an entry as a substring. When "kickoncensor" is true, a match cancels
 * the message, kicks the sender and announces it to the server; otherwise the text is swapped for
 * a fixed notice.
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

    private Logger log;

    private FileConfiguration config;

    private Server server;

    public ANListener(Logger _log, FileConfiguration conf, Server server) {
        this.log = _log;
        this.config = conf;
        this.server = server;
    }

    @EventHandler
    public void ANJoinMessage(PlayerJoinEvent event) {
        event.getPlayer().sendMessage("Plugin Anti-Swearing runnig here!");
        event.getPlayer().sendMessage("Version: 0.6");
        event.getPlayer().sendMessage("Write /anw for censored words");
    }

    @EventHandler
    public void ANChatWrite(PlayerChatEvent event) {
        // The list is read and split again on every message, so changes to the shared config
        // object apply at once; entries are not lowercased, so only lowercase entries can match,
        // and an empty entry (as from ";;") matches every message.
        String[] words = config.getString("words").split(";");
        String msg = event.getMessage();
        for (int i = 0; i < words.length; i++) {
            if (msg.toLowerCase().contains(words[i])) {
                if (config.getBoolean("kickoncensor")) {
                    event.setCancelled(true);
                    event.getPlayer().kickPlayer("You are kicked for writing " + ChatColor.RED + words[i] + "!");
                    server.broadcastMessage(ChatColor.DARK_GREEN + "Player " + event.getPlayer().getName() + " was kicked for using censored words!");
                    // Ends the loop after a kick so the player is kicked and announced once; in
                    // the replace branch the loop goes on, and later matches only set the same
                    // notice again.
                    break;
                } else {
                    event.setMessage(ChatColor.DARK_RED + "xxx" + ChatColor.ITALIC + "Message censored!" + ChatColor.DARK_RED + "xxx");
                }
            }
        }
    }
}
