/*
 * Loads config.yml from the plugin's data folder when enabled, writes a default word list and kick
 * flag if the file is absent, then registers the chat listener with that same configuration
 * object. The /anw command reads this shared object to show players the list.
 */
package net.sybeza.plugins.AntiNadavka;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ANMain extends JavaPlugin {

    private File cfile;
    private FileConfiguration config;
    
    private static final Logger mc = Logger.getLogger("Minecraft");
    
    @Override
    public void onEnable(){
        mc.log(Level.INFO, "[AntiNadavka] Plugin version: 0.1");
        mc.log(Level.INFO, "[AntiNadavka] Plugin enabled!");
        
        this.cfile = new File(this.getDataFolder(), "config.yml");
        this.config = YamlConfiguration.loadConfiguration(this.cfile);
        
        // Defaults are written only when the file is missing; an existing file that lacks a key is
        // left unchanged.
        if(!this.cfile.exists()) {
            this.config.set("words", "kurva;pica;fuck");
            this.config.set("kickonfucking", true);
        
            try {
                // If saving fails, the error is logged and the defaults still apply in memory for
                // this run.
                this.config.save(this.cfile);
            } catch (IOException ex) {
                Logger.getLogger(ANMain.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        getServer().getPluginManager().registerEvents(new ANListener(mc, this.config), this);
    }
    
    @Override
    public void onDisable(){
        mc.log(Level.INFO, "[AntiNadavka] Plugin disabled!");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label,
            String[] args){
        boolean retVal = false;
        // Console senders and other commands return false, which makes Bukkit show the command's
        // usage text.
        if ( command.getName().equalsIgnoreCase("anw") && sender instanceof Player ) {
            // Semicolons become spaces, so the default list prints as three space-separated words.
            sender.sendMessage(this.config.getString("words").replace(";", " "));
            retVal = true;
        }
        return retVal;
    }
}
