package net.sybeza.plugins.HermanIRC;

import java.text.Normalizer;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.jibble.pircbot.PircBot;

public class HIListener extends PircBot implements Listener {

	Logger mc;
	Server s;
	HIMain plugin;

	public HIListener(Server server, Logger log, HIMain main) {
		this.setName(HIMain.botName);
		mc = log;
		s = server;
		plugin = main;
		log.info("Connected to IRC!");
	}

	@Override
	public void onMessage(String channel, String sender, String login,
			String hostname, String msg) {
		if (msg.startsWith("!players")) {
			String ret = "Online: ";
			for (Player p : s.getOnlinePlayers()) {
				ret += p.getDisplayName() + "; ";
			}
			this.sendMessage(channel, ret);
			return;
		}
		if (msg.startsWith("!cmd")) {
			final String command = msg.substring(msg.indexOf(' ') + 1);
			// Run on the server's main thread, not on the IRC bot's.
			if (HIMain.ircAdmins.contains(sender))
				s.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						s.dispatchCommand(s.getConsoleSender(), command);
					}
				});
			else
				sendMessage(channel, HIMain.errorMsg);

		} else if (HIMain.sendAll) {
			s.broadcastMessage(stringToGameFormat(msg, sender));
		} else {
			if (msg.startsWith(HIMain.botName) && msg.length() >= HIMain.botName.length() + 2) {
				String tmsg = msg.substring(HIMain.botName.length() + 2);
				s.broadcastMessage(stringToGameFormat(tmsg, sender));
			}
		}
	}

	private String stringToGameFormat(String s, String sender) {
		return ChatColor.GREEN + "[IRC] " + sender + ChatColor.WHITE + ": "
				+ Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent c) {
		sendMessage(HIMain.channelName, c.getPlayer().getName() + ": "
				+ Normalizer.normalize(c.getMessage(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", ""));
	}

	@EventHandler
	public void onLogin(PlayerJoinEvent e) {
		sendMessage(HIMain.channelName, HIMain.connectMsg.replace("%p", e
				.getPlayer().getDisplayName()));
	}

	@EventHandler
	public void onDisconnect(PlayerQuitEvent e) {
		sendMessage(HIMain.channelName, HIMain.disconnectMsg.replace("%p", e
				.getPlayer().getDisplayName()));
	}

	public void sendColoredMessage(String message) {
		message = message.replace("&0", "\u000301")
				.replace("&1", "\u000302").replace("&2", "\u000303")
				.replace("&3", "\u000311").replace("&4", "\u000304")
				.replace("&5", "\u000313").replace("&6", "\u000308")
				.replace("&7", "\u000315").replace("&8", "\u000314")
				.replace("&9", "\u000310").replace("&a", "\u000309")
				.replace("&b", "\u000312").replace("&c", "\u000304")
				.replace("&d", "\u000306").replace("&e", "\u000308")
				.replace("&f", "\u000300").replace("&l", "\u0002");
		message = message.replace("§0", "\u000301")
				.replace("§1", "\u000302").replace("§2", "\u000303")
				.replace("§3", "\u000311").replace("§4", "\u000304")
				.replace("§5", "\u000313").replace("§6", "\u000308")
				.replace("§7", "\u000315").replace("§8", "\u000314")
				.replace("§9", "\u000310").replace("§a", "\u000309")
				.replace("§b", "\u000312").replace("§c", "\u000304")
				.replace("§d", "\u000306").replace("§e", "\u000308")
				.replace("§f", "\u000300").replace("§l", "\u0002");
		message = message.replace("\33[35", "").replace("\33[m", "")
				.replace(";1m", "");
		sendMessage(HIMain.channelName, message);
	}
}
