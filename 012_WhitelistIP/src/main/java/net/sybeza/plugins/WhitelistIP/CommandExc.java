/*
 * Routes the plugin's six commands to the whitelist operations on the main plugin object and
 * reports each outcome with message templates from messages.yml. onCommand dispatches on the
 * command's registered name, not the typed alias, so every alias reaches the same branch. Each
 * reply goes through sendMess, which always writes to the server log but sends chat text only to
 * players. Returning false for a wrong argument count lets Bukkit show the command's usage text.
 */
package net.sybeza.plugins.WhitelistIP;

import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandExc implements CommandExecutor {

    private Logger log;
    private WhitelistIP plg;
    private FileConfiguration lang;

    public CommandExc(Logger log, WhitelistIP plg, FileConfiguration lng) {
        this.log = log;
        this.plg = plg;
        this.lang = lng;
    }

    private String msg(String name, String ad) {
        return lang.getString(name).replace("%ADDRESS", ad);
    }

    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        String command = cmd.getName().toLowerCase();

        switch (command) {
            case "wip":
                showInfo(sender);
                return true;


            case "wipadd":
                if (args.length == 1) {
                    // addIP returns false only when the text fails the IPv4 pattern, so the
                    // notvalid reply means the address is malformed.
                    boolean isOK = plg.addIP(args[0]);
                    if (isOK)
                        sendMess(sender, msg("added", args[0]));
                    else
                        sendMess(sender, msg("notvalid", args[0]));
                    return true;
                } else return false;


            case "wiprld":
                plg.reloadWhitelist();
                // The reloaded template has no placeholder, so an empty address is passed.
                sendMess(sender, msg("reloaded", ""));
                return true;

            case "wipchk":
                if (args.length == 1) {
                    if (plg.checkIP(args[0]))
                        sendMess(sender, msg("isonwl", args[0]));
                    else
                        sendMess(sender, msg("isntonwl", args[0]));
                    return true;
                }
                // without an argument, falls through and lists the whitelist


            case "wipdel":
                // A wipchk with no argument falls into this case, and this guard keeps it from
                // deleting anything so it continues into the listing below.
                if (command.equals("wipdel")) {
                    if (args.length == 1) {
                        boolean isOK = plg.delIP(args[0]);
                        if (isOK)
                            sendMess(sender, msg("deleted", args[0]));
                        else
                            sendMess(sender, msg("notvalid", args[0]));
                        return true;
                    } else return false;
                }


            case "wiplist":
                List<String> lst = plg.getIPs();
                // All addresses go out in one message separated by newlines; an empty whitelist
                // sends only the colour prefix.
                sender.sendMessage(ChatColor.YELLOW + StringUtils.join(lst.toArray(), "\n"));
                return true;


            default:
                return false;
        }
    }


    private void sendMess(CommandSender sender, String message) {
        log.info(message);
        if (sender instanceof Player)
            sender.sendMessage(message);
    }

    private void showInfo(CommandSender sender) {
        sendMess(sender, "Information about plugin" + ChatColor.DARK_AQUA + " WhitelistIP.");
        sendMess(sender, ChatColor.DARK_AQUA + "Author: " + StringUtils.join(plg.getDescription().getAuthors(), ","));
        sendMess(sender, ChatColor.DARK_AQUA + "Version: " + plg.getDescription().getVersion());
        sendMess(sender, ChatColor.DARK_AQUA + "Thanks for using my plugin!");
    }
}
