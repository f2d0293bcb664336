/*
 * Starts the plugin, writes default messages to config.yml when the file is absent, registers the
 * lava-death listener on the same data folder, and handles a command that flips each player's
 * opt-out flag. The configuration is loaded once at enable and kept in this object. Each toggle is
 * saved straight back to the file, which the listener reloads on every respawn.
 */
package net.sybeza.plugins.InventoryHelper;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class IHMain extends JavaPlugin {
    Logger mc;
    private File cfile;
    private FileConfiguration config;
    
    public void onEnable() {
        mc = getServer().getLogger();
        mc.log(Level.INFO, "[LavaInventoryHelper] Plugin enabled! Version 2.0");
        cfile = new File(getDataFolder(), "config.yml");
        config = YamlConfiguration.loadConfiguration(cfile);
        // Defaults are written only when no file exists, so edited messages in an existing file
        // are kept.
        if(!cfile.exists()) {
            config.set("message.inventoryback", "Your inventory is back!");
            config.set("message.disable", "Inventory saving disabled!");
            config.set("message.enabled", "Inventory saving enabled!");
            try {
                config.save(cfile);
            } catch (IOException ex) {
                mc.log(Level.SEVERE, null, ex);
            }
        }
        
        // The listener builds its own path to config.yml from this folder, so both classes read
        // and write the same file.
        getServer().getPluginManager().registerEvents(new IHListener(getDataFolder()), this);
    }
    
    public void onDisable() {
        mc.log(Level.INFO, "[LavaInventoryHelper] Plugin disabled! Thank you :)");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders, senders without the permission and other commands fall through to
        // return false.
        if (command.getName().equalsIgnoreCase("disableinventorysaving") && sender instanceof Player && sender.hasPermission("LavaInventoryHelper.disable")) {
            // A missing or false flag turns saving off by setting it to true, and a true flag
            // turns saving back on, so a player's first use disables and the second re-enables.
            if (config.get("users." + sender.getName() + ".disable") != null && config.getBoolean("users." + sender.getName() + ".disable")) {
                if (config.getBoolean("users." + sender.getName() + ".disable")) {
                    config.set("users." + sender.getName() + ".disable", false);
                    sender.sendMessage(ChatColor.AQUA + config.getString("message.enabled"));
                } else {
                    mc.log(Level.WARNING, "Error in LavaInventoryHelper command!");
                    sender.sendMessage(ChatColor.RED + "Sorry, there's some error!");
                }
            } else {
                config.set("users." + sender.getName() + ".disable", true);
                sender.sendMessage(ChatColor.AQUA + config.getString("message.disable"));
            }
            try {
                // Saved after each toggle so that the listener, which reloads the file, sees the
                // new value at the next respawn.
                config.save(cfile);
            } catch (IOException ex) {
                Logger.getLogger(IHMain.class.getName()).log(Level.SEVERE, null, ex);
            }
            return true;
        }
        return false;
    }
}
