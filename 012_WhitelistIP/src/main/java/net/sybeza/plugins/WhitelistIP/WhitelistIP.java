/*
 * Loads the whitelist and the message templates from two YAML files in the plugin's data folder,
 * writes defaults for whichever file is missing, then wires up the login listener and the command
 * executor. The whitelist configuration object is shared: the listener holds the same reference,
 * so reloadWhitelist must replace both copies or the listener keeps checking the old data. Adding
 * and deleting edit the list in memory and then write the whole file back.
 */
package net.sybeza.plugins.WhitelistIP;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WhitelistIP extends JavaPlugin {

    private Logger log;
    private PlayerListener plListen;
    private FileConfiguration conf;
    private File confFile;
    private File langFile;
    private FileConfiguration lang;
    private CommandExc cmdExc;

    @Override
    public void onEnable() {

        confFile = new File(getDataFolder(), "whitelistIP.yml");
        // A missing file loads as an empty configuration, so the defaults below go into this same
        // object that the listener receives.
        conf = YamlConfiguration.loadConfiguration(confFile);
        langFile = new File(getDataFolder(), "messages.yml");
        lang = YamlConfiguration.loadConfiguration(langFile);

        log = getLogger();
        plListen = new PlayerListener(log, this.conf);
        cmdExc = new CommandExc(log, this, lang);

        log.info("has been enabled.");

        if (!confFile.exists()) {
            ArrayList<String> list = new ArrayList<String>();
            list.add("127.0.0.1");
            list.add("10.0.0.141");
            list.add("192.168.0.1");
            conf.set("whitelist", list);
            try {
                conf.save(confFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!langFile.exists()) {
            lang.set("added", "%ADDRESS has been added!");
            lang.set("notvalid", "%ADDRESS is not valid IP adress!");
            lang.set("deleted", "%ADDRESS has been deleted!");
            lang.set("reloaded", "IP Whitelist has been reloaded!");
            lang.set("isonwl", "%ADDRESS is on whitelist!");
            lang.set("isntonwl", "%ADDRESS isn't on whitelist!");
            try {
                lang.save(langFile);
            } catch (IOException e) {
                log.log(Level.FINE, e.getMessage());
            }

        }

        getServer().getPluginManager().registerEvents(plListen, this);
        this.getCommand("wip").setExecutor(cmdExc);
        this.getCommand("wipadd").setExecutor(cmdExc);
        this.getCommand("wipchk").setExecutor(cmdExc);
        this.getCommand("wiprld").setExecutor(cmdExc);
        this.getCommand("wipdel").setExecutor(cmdExc);
        this.getCommand("wiplist").setExecutor(cmdExc);

    }

    @Override
    public void onDisable() {
        log.info("has been disabled.");

    }


    public boolean addIP(String ip) {

        List<String> addrList = conf.getStringList("whitelist");
        boolean isValid = ip.matches(
                "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                        "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
        if (!isValid) return false;
        // There is no duplicate check, so adding an address already present appends a second copy.
        addrList.add(ip);
        conf.set("whitelist", addrList);
        try {
            // A failed save prints the stack trace, but the method still reports success and the
            // in-memory list keeps the address.
            conf.save(confFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean delIP(String ip) {

        List<String> addrList = conf.getStringList("whitelist");
        boolean isValid = ip.matches(
                "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                        "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
        if (!isValid) return false;
        // Removes only the first matching entry; a valid address that is not listed still returns
        // true.
        addrList.remove(ip);
        conf.set("whitelist", addrList);
        try {
            conf.save(confFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Re-reads whitelistIP.yml from disk, replacing the configuration held in this field and in
     * the login listener.
     */
    public void reloadWhitelist() {
        conf = YamlConfiguration.loadConfiguration(confFile);
        plListen.conf = conf;
    }

    public List<String> getIPs() {
        return conf.getStringList("whitelist");

    }

    public boolean checkIP(String ip) {
        List<String> ipList = conf.getStringList("whitelist");
        if (ipList.contains(ip))
            return true;
        return false;
    }
}
