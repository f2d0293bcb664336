// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.event;

/** Handlers run in this order, so a later priority has the last word. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
