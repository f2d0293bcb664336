/*
 * Reads the plugin config into static fields that HIListener also reads, then builds the listener,
 * connects it to IRC, identifies, and joins the channel. It then registers the listener for game
 * events and, with FullConsoleSync on, adds an HIHandler wrapping the listener to the server
 * logger. Finally it sends each line of commands.txt to IRC as a raw line. The static fields must
 * be filled before HIListener is built, because its constructor reads botName.
 */
package net.sybeza.plugins.HermanIRC;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.jibble.pircbot.User;

public class HIMain extends JavaPlugin {

	// Config variables
	public static String botName;
	public static String channelName;
	public static ArrayList<String> ircAdmins = new ArrayList<String>();
	public static String ircServer;
	public static int ircPort;
	public static String channelKey = null;
	public static String connectMsg;
	public static String disconnectMsg;
	public static String errorMsg;
	public static boolean sendAll;
	public static boolean fullsync;

	private HIListener l;
	private HIHandler h;
	File loginCommands;

	@Override
	public void onEnable() {

		saveDefaultConfig();
		loginCommands = new File(getDataFolder(), "commands.txt");
		FileConfiguration config = this.getConfig();
		// Runs before any values are read, so SendAllMessages and FullConsoleSync exist in the
		// config even when an older file lacks them.
		this.updateConfig(config);

		botName = config.getString("BotName");
		// The config value is stored without the hash, so "mc" becomes "#mc".
		channelName = "#" + config.getString("ChannelName");
		ircAdmins = (ArrayList<String>) config.getStringList("IrcAdmins");
		ircServer = config.getString("IrcServer");
		errorMsg = config.getString("AdminErrorMsg");
		ircPort = config.getInt("IrcPort");
		connectMsg = config.getString("UserConnectMsg");
		disconnectMsg = config.getString("UserDisconnectMsg");
		sendAll = config.getBoolean("SendAllMessages");
		fullsync = config.getBoolean("FullConsoleSync");
		if (config.contains("ChannelPassword")) {
			channelKey = config.getString("ChannelPassword");
		}

		l = new HIListener(this.getServer(), this.getLogger(), this);
		try {
			l.setEncoding(config.getString("Encoding"));
			l.connect(ircServer, ircPort);
			l.identify(config.getString("RegisteredPassword"));
			if (channelKey != null)
				l.joinChannel(channelName, channelKey);
			else
				l.joinChannel(channelName);
			this.getLogger().info("Plugin enabled!");
		} catch (Exception ex) {
			this.getLogger().info(
					"Unable to connect! Error: " + ex.getMessage());
		}

		this.getServer().getPluginManager().registerEvents(l, this);
		if (fullsync) {
			h = new HIHandler(l);
			this.getServer().getLogger().addHandler(h);
		}
		doCommands();
	}

	@Override
	public void onDisable() {
		this.getServer().getLogger().removeHandler(h);
		if (l.isConnected()) {
			l.disconnect();
			l.dispose();
		}
	}

	public void doCommands() {

		// On first run this leaves an empty file, so the read loop sends nothing.
		if (!loginCommands.exists())
			try {
				loginCommands.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		try {
			FileInputStream fs = new FileInputStream(loginCommands);
			DataInputStream in = new DataInputStream(fs);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			// Lines are sent verbatim and in file order, so each must be a complete IRC protocol
			// line, such as "MODE #mc +o nick".
			while ((strLine = br.readLine()) != null)
				l.sendRawLine(strLine);
			br.close();
		} catch (IOException e) {
			try {
				// Retry only when a fresh file was actually created
				if (loginCommands.createNewFile())
					doCommands();
			} catch (IOException e1) {
				this.getLogger().warning(
						"Can't create file with after-IRC-join commands");
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (command.getName().equalsIgnoreCase("ircmd")) {
			if (args.length >= 1) {
				// Arguments are rejoined with single spaces, so /ircmd PRIVMSG #mc :hi sends
				// "PRIVMSG #mc :hi". With no arguments nothing is sent, but the command still
				// reports success.
				l.sendRawLine(StringUtils.join(args, " "));
			}
		} else if (command.getName().equalsIgnoreCase("irclist")) {
			// Each nick gets a "; " prefix, so users a and b give an aqua "; a; b".
			String ret = "" + ChatColor.AQUA;
			for (User u : l.getUsers(channelName)) {
				ret += "; " + u.getNick();
			}
			sender.sendMessage(ret);
			return true;
		}
		return true;
	}

	/**
	 * Only adds missing keys, set to false, and saves the file; values already present are left as
	 * they are.
	 */
	private void updateConfig(FileConfiguration config) {
		if (!config.contains("SendAllMessages"))
			config.set("SendAllMessages", false);
		if (!config.contains("FullConsoleSync"))
			config.set("FullConsoleSync", false);
		this.saveConfig();
	}
}
