/*
 * Censors chat against a semicolon-separated word list taken from the shared configuration, and on
 * join tells players with the AS.Show permission how to view that list. On each chat message the
 * handler lowercases the text and tests each listed word as a substring. The first match ends the
 * search. If kickoncensor is set, the message is cancelled and the sender is kicked; otherwise a
 * warning is logged and the message text is replaced with the censored notice.
 */
package net.sybeza.plugins.AntiNadavka;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Obsluhuje eventy plugnu
 *
 */
public class ANListener implements Listener
{

    private Logger logger;
    private FileConfiguration config;
    private Server server;

    public ANListener(Logger log, FileConfiguration configuration, Server server)
    {
        logger = log;
        config = configuration;
        this.server = server;
    }// konec konstruktoru

    @EventHandler
    public void ANJoinMessage(PlayerJoinEvent event)
    {
        if(event.getPlayer().hasPermission("AS.Show"))
        event.getPlayer().sendMessage("Pro seznam zakázaných slov napište /anw");
    }// konec funkce

    @EventHandler
    public void ANChatWrite(PlayerChatEvent event)
    {
        // The list is split again on every message, so the default "kurv;pic;magor;debil" gives
        // four entries.
        String[] words = config.getString("words").split(";");

        String msg = event.getMessage();
        for (int i = 0; i < words.length; i++)
        {
            // This is a plain substring test, so "pic" also matches inside longer words. Only the
            // message is lowercased; list entries are compared exactly as written.
            if (msg.toLowerCase().contains(words[i]) == true)
            {

                if (config.getBoolean("kickoncensor") == true)
                {
                    event.setCancelled(true);
                    // %WORD in the kick text becomes the matched entry, for example "pic".
                    event.getPlayer().kickPlayer(config.getString("messages.kick").replace("%WORD", words[i]));
                    logger.log(Level.INFO, ChatColor.DARK_GREEN + config.getString("messages.warn").replace("%PLAYER", event.getPlayer().getName()).replace("%MESSAGE", event.getMessage()));
                }
                else
                {

                    // This branch logs the player's display name, while the kick branch logs the
                    // account name.
                    logger.log(Level.WARNING, config.getString("messages.warn").replace("%PLAYER", event.getPlayer().getDisplayName()).replace("%MESSAGE", event.getMessage()));
                    event.setMessage(ChatColor.RED + ">" + ChatColor.ITALIC + config.getString("messages.censored"));
                }
                // jedna nalezena nadavka staci
                break;
            }
        }
    }// konec funkce
}// konec tridy
