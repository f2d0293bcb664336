/*
 * Decides every login at the highest listener priority by checking the client's address against
 * the "whitelist" list in the shared configuration, then allowing or refusing the login itself
 * whatever earlier handlers set.
 */
package net.sybeza.plugins.WhitelistIP;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerListener implements Listener {
    private Logger log;
    FileConfiguration conf;

    public PlayerListener(Logger log, FileConfiguration conf) {
        this.log = log;
        this.conf = conf;
    }


    @EventHandler(priority = EventPriority.HIGHEST)
    public void playerLogin(PlayerLoginEvent e) {
        String address = null;
        // If an earlier handler already refused the login, address stays null, the lookup below
        // fails, and the player is refused with the whitelist message instead.
        if (e.getResult().equals(PlayerLoginEvent.Result.ALLOWED)) {
            address = e.getAddress().getHostAddress();
        }
        List<String> whitelisted = conf.getStringList("whitelist");
        boolean isOnList = whitelisted.contains(address);
        if (isOnList) {
            e.allow();
            log.info(address + " is on whitelist!");
        } else {
            // kick the player
            e.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, "Your IP is not on whitelist!");
            log.info(address + " is not on whitelist!");
        }
    }
}
