/*
 * Greets each joining player with the plugin notice, and screens chat against a
 * semicolon-separated banned-word list in the shared configuration, either kicking the sender or
 * replacing the message.
 */
package net.sybeza.plugins.AntiNadavka;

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
        this.config = conf;
    }
    
    @EventHandler
    public void ANJoinMessage(PlayerJoinEvent E){
        E.getPlayer().sendMessage("Na tomto serveru bezi plugin AntiNadavka!");
        E.getPlayer().sendMessage("Verze: 0.1");
        E.getPlayer().sendMessage("Pro seznam zakazanych slov napis /anw");
    }
    
    @EventHandler
    public void ANChatWrite(PlayerChatEvent E){

        // The list is re-read and re-split on every message, and each entry is matched as a plain
        // substring, not a whole word.
        String[] words = this.config.getString("words").split(";");
        
        String msg = E.getMessage();
        
        for(int i = 0; i < words.length; i++) {
            // Only the message is lowercased, so an entry containing capitals never matches; "What
            // the FUCK" becomes "what the fuck" and hits "fuck".
            if(msg.toLowerCase().contains(words[i])){
                if(this.config.getBoolean("kickonfucking")) {
                    E.setCancelled(true);
                    E.getPlayer().kickPlayer("Byl jsi kicknut za cenzurovane slovo!");
                    break;
                } else {
                    // Without the kick flag the loop keeps going, but each later hit only sets the
                    // same replacement text again.
                    E.setMessage(ChatColor.DARK_RED + "xxx"+ChatColor.ITALIC+"Zprava cenzurovana!"+ChatColor.DARK_RED+"xxx");
                }
            }
        }
    }
    
}
