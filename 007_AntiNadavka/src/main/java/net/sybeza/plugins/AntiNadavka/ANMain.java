/*
 * On enable, loads config.yml from the plugin's data folder and creates it with a default word
 * list and kick flag when it is absent. It then registers the chat listener with that same
 * configuration object. The /anw command prints the list to players. Config values are read only
 * from memory after startup.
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
    public void onEnable() {

        mc.log(Level.INFO, "[Anti-Swearing] Plugin version: 0.6");
        mc.log(Level.INFO, "[Anti-Swearing] Plugin enabled!");

        cfile = new File(this.getDataFolder(), "config.yml");
        config = YamlConfiguration.loadConfiguration(cfile);
        // Loading a missing file gives an empty configuration, so defaults are filled in and saved
        // only then; an existing file is used as is, even if a key is missing.
        if (!cfile.exists()) {
            config.set("words", "fuck;shit");
            config.set("kickoncensor", true);
            try {
                config.save(cfile);
            } catch (IOException ex) {
                Logger.getLogger(ANMain.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // The listener receives this exact config instance, so both classes always see the same
        // values.
        this.getServer().getPluginManager().registerEvents(new ANListener(mc, config, this.getServer()), this);
    }

    @Override
    public void onDisable() {
        mc.log(Level.INFO, "[Anti-Swearing] Plugin disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("anw")) {
            // Only players get the list, with semicolons shown as commas; console senders and any
            // other command fall through to false.
            if (sender instanceof Player) {
                sender.sendMessage(config.getString("words").replace(";", ","));
                return true;
            }
        }
        return false;
    }
}
