/*
 * Plugin entry point that loads config.yml from the data folder and fills in defaults when the
 * file is absent. The same configuration object is passed to the chat listener and read by /anw,
 * so both see one shared state. /anw shows the word list only to players with AS.Show.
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
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin version: 2.0");
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin enabled!");
        cfile = new File(getDataFolder(), "config.yml");
        // Loading happens before the exists check, so a missing file yields an empty configuration
        // that the defaults below fill in.
        config = YamlConfiguration.loadConfiguration(cfile);
        if (!cfile.exists()) {
            config.set("words", "kurv;pic;magor;debil");
            config.set("kickoncensor", true);
            config.set("messages.kick", "Byl jste kicknut kvuli napsani slova \"%WORD\"!");
            config.set("messages.warn", "%PLAYER napsal zpravu \"%MESSAGE\"!");
            config.set("messages.censored", "Zprava cenzurovana!");
            try {
                // A failed save is only logged; the defaults stay in memory, so filtering still
                // works this session.
                config.save(cfile);
            } catch (IOException ex) {
                Logger.getLogger(ANMain.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Registration follows the defaults so the listener never sees an empty configuration.
        this.getServer().getPluginManager().registerEvents(new ANListener(mc, config), this);
    }

    @Override
    public void onDisable() {
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders and players without AS.Show get false, which Bukkit answers with the
        // command's usage text.
        if (command.getName().equalsIgnoreCase("anw") && sender instanceof Player && sender.hasPermission("AS.Show")) {
            // Semicolons become commas, so "kurv;pic" is shown as "kurv,pic".
            sender.sendMessage(config.getString("words").replace(";", ","));
            return true;
        }
        return false;
    }
}
