// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** An allowed login carries the player's address as its kick message, as the servers of its time did. */
public class PlayerLoginEvent extends PlayerEvent {
    public enum Result {
        ALLOWED, KICK_WHITELIST
    }

    private Result result = Result.ALLOWED;
    private String kickMessage;

    public PlayerLoginEvent(Player player, String address) {
        super(player);
        kickMessage = address;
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
