package net.sybeza.plugins.AntiNadavka;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/** Listener pro plugin AntiNadavka
 * Hlídá hráče s nadavkami
 */
public class ANListener implements Listener {

	private Logger l;
	private FileConfiguration config; 
	private Server server;
	
	/** Nastaví potřebné proměnné
	 * 
	 * @param _log Logger z nadřazeného programu (ANMain)
	 * @param conf Configuration z nadřazeného programu (ANMain)
	 * @param s Server z nadřazeného programu (ANMain)
	 */
	public ANListener (Logger _log, FileConfiguration conf, Server s)
	{
		l = _log;
		config = conf;
		server = s;
	}

	/** Handler události login
	 * Pokud má hráč permission AS.Show, vypíše mu oznámení
	 * @param E událost připojení hráče
	 */
	@EventHandler
	public void ANJoinMessage (PlayerJoinEvent E)
	{
		if (E.getPlayer().hasPermission("AS.Show"))
		{
			E.getPlayer().sendMessage("Write /anw for censored words list");
		}
	}

	/** Handler události PlayerChat
	 * Pokud hráč posílá do chatu nadření, vyhodí ho z hry (pokud je tak nastaveno v configu)
	 * @param E událost zprávy v chatu
	 */
	@EventHandler
	public void ANChatWrite (PlayerChatEvent E)
	{
		// The word list is read and split on ";" for every chat message, so each entry must be
		// written between semicolons, for example "fuck;shit;asshole" gives three words.
		String words[] = config.getString("words").split(";"); // Nalezne cenzurovaná slova
		String msg = E.getMessage(); // Zpráva, kterou hráč odeslal

		for (int i = 0; i < words.length; i++)// Hledáme shody
		{
			// Only the message is lowercased, so an entry matches only if it is written in
			// lowercase. Matching is by substring, so a word also matches inside a longer word.
			if (msg.toLowerCase().contains(words[i]))
			{
				if (config.getBoolean("kickoncensor")) // Pokud je nastavený kick on censor
				{
					// Cancelling keeps the offending message from reaching other players before
					// the kick.
					E.setCancelled(true);
					E.getPlayer().kickPlayer(config.getString("messages.kick").replace("%WORD", words[i])); // Kickne hráče
					l.log(Level.INFO, ChatColor.DARK_GREEN+config.getString("messages.warn").replace("%PLAYER", E.getPlayer().getName()).replace("%MESSAGE", E.getMessage())); // Zapíše to do konzole
				} else // Pokud není nastavený kick on censor
				{
					// This log uses the display name, while the kick log uses the plain
					// player name.
					l.log(Level.WARNING, config.getString("messages.warn").replace("%PLAYER", E.getPlayer().getDisplayName()).replace("%MESSAGE", E.getMessage())); // PÍše warn do konsole
					E.setMessage(ChatColor.RED + ">" + ChatColor.ITALIC + config.getString("messages.censored")); // Změní obsah zprávy tak, aby nic nebylo vidět
				}
				// Only the first matching word is handled, so a message gets at most one kick or
				// one rewrite.
				break;
			}
		}
	}

}
