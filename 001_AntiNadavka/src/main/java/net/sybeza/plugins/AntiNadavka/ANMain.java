/*
 * Plugin entry point: on enable it loads config.yml from the plugin data folder, writes default
 * values if the file does not exist yet, and registers the chat listener. The listener gets the
 * same configuration object and the "Minecraft" logger, and the /anw command reads that same
 * object.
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

public class ANMain extends JavaPlugin
{
    private File cfile;
    private FileConfiguration config;

    private static final Logger mc = Logger.getLogger("Minecraft");

    @Override
    public void onEnable()
    {
        mc.log(Level.INFO,"[Anti-Swearing CZ] Plugin version: 1.0");
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin enabled!");

        cfile = new File (getDataFolder(), "config.yml");
        // Loading a file that does not exist gives an empty configuration, so the defaults below
        // are set on this same object before it is saved.
        config =  YamlConfiguration.loadConfiguration(cfile);
        // Write the default configuration on first run
        if (!cfile.exists())
        {

            // The word list is kept as one ';'-separated string that the listener splits and /anw
            // reformats.
            config.set("words", "kurv;pic;magor;vyjeba");
            config.set("kickoncensor", true);
            config.set("messages.kick", "Byl jste kicknut kvuli napsani %WORD");
            config.set("messages.consolewarn", "%PLAYER napsal zpravu \"%MESSAGE\"!");
            config.set("messages.censored", "Zprava cenzurovana!");

            try
            {
                config.save(cfile);
            } catch (IOException ex)
            { Logger.getLogger(ANMain.class.getName()).log(Level.SEVERE, null, ex);}

        }
        // Passing the in-memory config means the listener sees the defaults even if saving them
        // failed.
        getServer().getPluginManager().registerEvents(new ANListener(mc,config,getServer()), this);
    }

    @Override
    public void onDisable()
    {
        mc.log(Level.INFO, "[Anti-Swearing CZ] Plugin disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {



        // Console senders and any other command name fall through to false, which makes Bukkit
        // show the command's usage text.
        if(command.getName().equalsIgnoreCase("anw") &&  sender instanceof Player) {
            // Separators are swapped for display, so "a;b" is shown as "a,b".
            sender.sendMessage(config.getString("words").replace(";",","));
            return true;
        }

        return false;
    }
}
