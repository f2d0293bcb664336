// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), DIRT(3), TNT(46), PUMPKIN(86), DIAMOND(264), DIAMOND_HELMET(310), SKULL_ITEM(397);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
