// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.event.player;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
    public enum Result {
        /**
         * This stub has only two of Bukkit's results; KICK_FULL, KICK_BANNED and KICK_OTHER are
         * absent.
         */
        ALLOWED, KICK_WHITELIST
    }

    private Result result = Result.ALLOWED;
    private final InetAddress address;
    private String kickMessage = "";

    public PlayerLoginEvent(Player player, String address) {
        super(player);
        try {
            this.address = InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("Not an address: " + address, e);
        }
    }

    public InetAddress getAddress() {
        return address;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public void allow() {
        result = Result.ALLOWED;
    }

    public void disallow(Result result, String message) {
        this.result = result;
        kickMessage = message;
    }
}
