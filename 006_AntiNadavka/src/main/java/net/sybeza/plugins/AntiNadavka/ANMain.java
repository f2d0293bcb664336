/*
 * Plugin entry point. On enable it loads config.yml from the data folder; if the file does not
 * exist yet, it fills in default words, the kick switch and message templates, then writes them
 * out. It then registers an ANListener that shares this configuration object. The /anw command
 * shows the word list to players who hold AS.Show.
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

/**
 * Hlavní třída Anti-Swearing pluginu
 * Obsahuje metody pro načítání a ukládání konfigurace
 *
 */
public class ANMain extends JavaPlugin
{

    private File cfile;
    private FileConfiguration config;
    private static final Logger mc = Logger.getLogger("Minecraft");

    @Override
    public void onEnable()
    {
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin version: 1.5");
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin enabled!");
        cfile = new File(getDataFolder(), "config.yml");
        // Loading happens before the existence check, so a missing file leaves an empty
        // configuration that the defaults below then fill.
        config = YamlConfiguration.loadConfiguration(cfile);
        if (!cfile.exists())
        {
            // Entries must be separated by ';' because the listener splits on it. The %WORD,
            // %PLAYER and %MESSAGE placeholders are replaced by the listener.
            config.set("words", "kurv;pic;magor;debil");
            config.set("kickoncensor", true);
            config.set("messages.kick", "Byl jste kicknut kvuli napsani slova \"%WORD\"!");
            config.set("messages.warn", "%PLAYER napsal zpravu \"%MESSAGE\"!");
            config.set("messages.censored", "Zprava cenzurovana!");
            try
            {
                config.save(cfile);
            }
            catch (IOException ex)
            {
                // A failed save is only logged. The defaults stay in memory, so censoring still
                // works for this session.
                Logger.getLogger(ANMain.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        // The listener gets the same in-memory configuration, not a reread of the file.
        getServer().getPluginManager().registerEvents(new ANListener(mc, config,getServer()), this);
    }// konec funkce

    @Override
    public void onDisable()
    {
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin disabled!");
    }// konec funkce

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Console senders and players without AS.Show fall through to false, which makes Bukkit
        // show the command's usage.
        if (command.getName().equalsIgnoreCase("anw") && sender instanceof Player && sender.hasPermission("AS.Show"))
        {
            // Semicolons are shown as commas, so "kurv;pic" is sent as "kurv,pic".
            sender.sendMessage(config.getString("words").replace(";", ","));
            return true;
        }
        return false;
    }// konec funkce

}// konec tridy
