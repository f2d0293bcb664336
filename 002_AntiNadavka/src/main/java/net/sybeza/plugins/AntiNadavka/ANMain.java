/*
 * Plugin entry point: on enable it loads config.yml from the data folder, writes default words and
 * kickoncensor when the file is absent, and registers an ANListener holding the same configuration
 * object. The /anw command shows that word list to players.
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

    public void onEnable() {
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin version: 0.6");
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin enabled!");
        cfile = new File(getDataFolder(), "config.yml");
        // An absent file yields an empty configuration here, which the block below fills.
        config = YamlConfiguration.loadConfiguration(cfile);
        // Write default settings on first run
        if (!cfile.exists()) {
            config.set("words", "kurv;pica;pice;magor");
            config.set("kickoncensor", true);
            try {
                config.save(cfile);
            } catch (IOException ex) {
                Logger.getLogger(ANMain.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        // The listener gets this config instance, so it sees the defaults set above even if saving
        // failed.
        getServer().getPluginManager().registerEvents(new ANListener(mc, config, getServer()), this);
    }

    public void onDisable() {
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders and other commands return false; for players, "kurv;pica" is shown as
        // "kurv,pica".
        if (command.getName().equalsIgnoreCase("anw") && (sender instanceof Player)) {
            sender.sendMessage(config.getString("words").replace(";", ","));
            return true;
        } else {
            return false;
        }

    }
}
