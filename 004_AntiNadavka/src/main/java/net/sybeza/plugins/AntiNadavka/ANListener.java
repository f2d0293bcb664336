/*
 * Screens every chat message against the semicolon-separated word list in the shared
 * configuration, and on join tells players holding AS.Show about /anw. A listed word found
 * anywhere in the message, ignoring case, either kicks the player or swaps the message for the
 * censored notice.
 */
package net.sybeza.plugins.AntiNadavka;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ANListener implements Listener {

    private Logger l;
    private FileConfiguration config;

    public ANListener(Logger _log, FileConfiguration conf) {
        l = _log;
        config = conf;
    }

    @EventHandler
    public void ANJoinMessage(PlayerJoinEvent E) {
        if (E.getPlayer().hasPermission("AS.Show")) {
            E.getPlayer().sendMessage("Pro seznam zakazanych slov napiste /anw");
        }
    }

    @EventHandler
    public void ANChatWrite(PlayerChatEvent E) {
        // The list is re-read on every message, so config edits in memory apply at once;
        // "kurv;pic" gives ["kurv","pic"], and contains() also matches "pic" inside longer words.
        String[] words = config.getString("words").toLowerCase().split(";");
        String msg = E.getMessage();
        // The loop stops at the first kick; otherwise msg keeps the typed text, so each later listed
        // word is still tested against it.
        for (int i = 0; i < words.length; i++) {
            if (msg.toLowerCase().contains(words[i])) {
                // Kicking needs kickoncensor true and no AS.NoKick; otherwise the censor branch
                // runs.
                if (config.getBoolean("kickoncensor") && !E.getPlayer().hasPermission("AS.NoKick")) {
                    E.setCancelled(true);
                    E.getPlayer().kickPlayer(config.getString("messages.kick").replace("%WORD", words[i]));
                    l.log(Level.INFO, ChatColor.DARK_GREEN + config.getString("messages.warn").replace("%PLAYER", E.getPlayer().getName()).replace("%MESSAGE", E.getMessage()));
                    break;
                } else {
                    if (!E.getPlayer().hasPermission("AS.NoCensor")) {
                        // This branch runs once per matched word, so one message can log several
                        // warnings.
                        l.log(Level.WARNING, config.getString("messages.warn").replace("%PLAYER", E.getPlayer().getDisplayName()).replace("%MESSAGE", E.getMessage()));
                        E.setMessage(ChatColor.RED + ">" + ChatColor.ITALIC + config.getString("messages.censored"));
                    }
                }
            }
        }
    }
}
