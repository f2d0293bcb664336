// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
