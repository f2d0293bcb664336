/*
 * Checks every chat message against the forbidden-word list in the plugin configuration and, on a
 * match, either kicks the sender or replaces the chat text, and greets each joining player with
 * three lines of info. The logger and configuration come from the plugin's enable step, so edits
 * to that shared configuration object show up here.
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

public class ANListener implements Listener{

    private Logger l;
    private FileConfiguration config;
    private Server server;

    public ANListener(Logger _log, FileConfiguration conf, Server s)
    {
        l = _log;
        config = conf;
        server = s;
    }

    @EventHandler
    public void ANJoinMessage(PlayerJoinEvent E)
    {
        E.getPlayer().sendMessage("Plugin Anti-Swearing je spusten!");
        E.getPlayer().sendMessage("Verze: 0.6");
        E.getPlayer().sendMessage("Napiste /anw pro zobrazeni seznamu zakazanych slov");
    }

    @EventHandler
    public void ANChatWrite(PlayerChatEvent E)
    {
        // Forbidden words are stored as a single ';'-separated string
        String[] words = config.getString("words").split(";");
        String msg = E.getMessage();

        for (int i=0; i < words.length; i++)
        {
            // A match is a substring test on the lowercased message, so the word "abc" is found
            // inside "xABCx".
            if (msg.toLowerCase().contains(words[i]))
            {

                // In kick mode the event is cancelled so the text never reaches chat, and the
                // break stops at the first matching word, which fills %WORD in the kick reason.
                if (config.getBoolean("kickoncensor"))
                {
                    E.setCancelled(true);
                    E.getPlayer().kickPlayer(config.getString("messages.kick").replace("%WORD", words[i]));
                    l.log(Level.INFO, ChatColor.DARK_GREEN + config.getString("messages.consolewarn").replace("%PLAYER",E.getPlayer().getName()).replace("%MESSAGE", E.getMessage()));
                    break;
                } else
                {
                    // Without kicking the loop keeps going, but msg still holds the original text,
                    // so each further match only logs again and sets the same censored message.
                    l.log(Level.WARNING,config.getString("messages.consolewarn").replace("%PLAYER",E.getPlayer().getDisplayName()).replace("%MESSAGE", E.getMessage()));
                    E.setMessage(ChatColor.RED+">"+ChatColor.ITALIC+config.getString("messages.censored"));
                }
            }
        }

    }
}
