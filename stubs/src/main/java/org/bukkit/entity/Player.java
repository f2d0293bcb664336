// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player: what it receives is printed on the console, marked with its name. */
public class Player implements CommandSender {
    private final String name;
    private final Server server;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> permissions = new HashSet<String>();
    private EntityDamageEvent lastDamageCause;

    public Player(String name, Server server, PrintStream out) {
        this.name = name;
        this.server = server;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        // Always the plain name, as this stub has no setDisplayName, unlike Bukkit.
        return name;
    }

    public void sendMessage(String message) {
        out.println("[to " + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        // Only names given through addPermission count here; Bukkit also grants permissions
        // through operator status and plugin.yml defaults.
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void kickPlayer(String reason) {
        server.getLogger().info(name + " was kicked: " + reason);
        server.console("quit " + name);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        lastDamageCause = event;
    }

    public Server getServer() {
        return server;
    }
}
