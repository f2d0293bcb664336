// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
