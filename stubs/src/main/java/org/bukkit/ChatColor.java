// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), DARK_AQUA('3'), DARK_GREEN('2'), DARK_RED('4'), GREEN('a'), ITALIC('o'), RED('c'), WHITE('f'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
