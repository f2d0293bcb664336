/*
 * Lets players wear the item they are holding by swapping it with their helmet through the "hat"
 * command, and sets up the join listener. onEnable writes the default config if needed, caches the
 * logger and config, and builds the listener from the "messages.spawn" text. onCommand reads those
 * cached fields, so it relies on onEnable having run first.
 */
package net.sybeza.plugins.Hatty;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class HTMain extends JavaPlugin {
	
	Logger logger;
	FileConfiguration config;
	
    public boolean onCommand(CommandSender sender,
                             Command command,
                             String label,
                             String[] args) {
    	if(sender instanceof Player){
	        Player player = (Player) sender;
	        if (command.getName().equalsIgnoreCase("hat")) {
	        	// The list is read on every command, and ids are matched as strings, so an entry
	        	// "46" blocks an item whose type id is 46.
	        	List<String> disabledIds = config.getStringList("disabledID");
	            ItemStack item = player.getItemInHand();
	            // Players with Hatty.ignoredisabled may wear blocked items.
	            if(disabledIds.contains(item.getTypeId()+"") && !player.hasPermission("Hatty.ignoredisabled"))
	            {
	            	player.sendMessage(ChatColor.RED + config.getString("messages.disMsg"));
	            }
	            else
	            {
		            // Swap the held item with the current helmet
		            ItemStack oldHelmet = player.getInventory().getHelmet();
		            player.getInventory().setHelmet(item);
		            // The previous helmet, which may be empty, goes into the hand, so no item is
		            // lost.
		            player.setItemInHand(oldHelmet);
	            }
	            return true;
	        }
    	}
        // Senders that are not players get false.
        return false;
    }
    
    public void onDisable(){
    	logger.info("Plugin disabled!");
    }
    
    public void onEnable(){
    	saveDefaultConfig();
    	logger = this.getLogger();
    	config = this.getConfig();
    	logger.info("Plugin enabled!");
    	// The spawn text is read once here, so later config changes do not reach the listener.
    	this.getServer().getPluginManager().registerEvents(new HTSpawnListener(this.getServer(), config.getString("messages.spawn")), this);

    }

}
