/*
 * Plugin entry point: on enable it loads config.yml from the data folder, writes default words and
 * messages if the file is absent, and registers ANListener with the shared logger and that same
 * configuration; /anw shows the word list.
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

/** Anti-swearing plugin pro Bukkit
 * Třída využitá při spuštení nebo vypnutí pluginu
 */

public class ANMain extends JavaPlugin {

	private File cfile;
	private FileConfiguration config;
	private static final Logger mc = Logger.getLogger("Minecraft");

	/** Spuštěno při aktivování pluginu
	 * Nastaví listenery, načte, případně vytvoří config soubor
	 */
	@Override
	public void onEnable()
	{
		mc.log(Level.INFO, "[Anti-Swearing EN] Plugin version: 1.0");
		mc.log(Level.INFO, "[Anti-Swearing EN] Plugin enabled!");
		cfile = new File (getDataFolder(),"config.yml");
		config = YamlConfiguration.loadConfiguration(cfile);
		// loadConfiguration yields an empty configuration for a missing file, so the defaults are
		// set in memory and then saved; an existing file is used unchanged.
		if (!cfile.exists())
		{
			config.set("words", "fuck;shit;asshole");
			config.set("kickoncensor",true);
			config.set("messages.kick", "You are kicked for writing \"%WORD\"!");
			config.set("messages.warn", "%PLAYER writed \"%MESSAGE\"!");
			config.set("messages.censored","Message censored!");
			try {
				config.save(cfile);
			} catch (IOException ex) {
				Logger.getLogger(ANMain.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// Registration comes after the defaults are set, so the chat handler reads the same
		// populated config object.
		getServer().getPluginManager().registerEvents(new ANListener(mc, config, getServer()), this);
	}

	/** Spuštěno při deaktivování pluginu
	 */
	@Override
	public void onDisable()
	{
		mc.log(Level.INFO, "[Anti-Swearing EN] Plugin disabled!");
	}

	/** Příkaz /anw vypíše seznam cenzurovaných slov
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (command.getName().equalsIgnoreCase("anw"))
		{
			// Console senders and players without AS.Show get false.
			if (sender instanceof Player && sender.hasPermission("AS.Show"))
			{
				// Semicolon separators are shown as commas, e.g. "a;b;c" becomes "a,b,c".
				sender.sendMessage(config.getString("words").replace(";", ","));
				return true;
			} else
			{
				return false;
			}

		} else
		{
			return false;
		}
	}


}
