/*
 * Loads config messages and the drop chance into static fields, registers the death listener that
 * reads them, and serves a command that renames a held skull; setSkin writes the skull owner for
 * both paths.
 */
package net.sybeza.plugins.HeadMaster;

import net.minecraft.server.v1_4_6.NBTTagCompound;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_4_6.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class HMMain extends JavaPlugin {
	public static String tDmsg;
	public static String fDmsg;
	public static String SCmsg;
	public static String Emsg;
	public static String IHmsg;
	public static int chance;
	
	@Override
	public void onEnable()
	{
		// Writes the bundled default config only if none exists, so the reads below have a file on
		// first start.
		saveDefaultConfig();
		FileConfiguration conf = this.getConfig();
		
		tDmsg = conf.getString("deathMsgTrue");
		fDmsg = conf.getString("deathMsgFalse");
		SCmsg = conf.getString("skinChangedMsg");
		Emsg = conf.getString("errorMsg");
		IHmsg = conf.getString("invalidHeadMsg");
		chance = conf.getInt("chance");
		
		this.getServer().getPluginManager().registerEvents(new HMListener(), this);
		this.getLogger().info("Plugin enabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,	String alias, String[] args) {
		String command = cmd.getName();
		// Non-players are ignored silently; every path returns true, so Bukkit never prints the
		// command usage.
		if (!(sender instanceof Player)) { return true; }
		Player pl = (Player)sender;
		if (command.equalsIgnoreCase("setplayer"))
		{
			// Only a skull item with damage value 3, the same kind the death listener creates, can
			// be renamed.
			if (pl.getItemInHand().getType()==Material.SKULL_ITEM && pl.getItemInHand().getDurability() == 3)
			{
				if (args.length>=1) 
				{
					pl.setItemInHand(setSkin(pl.getItemInHand(), args[0]));
					pl.sendMessage(ChatColor.GREEN+SCmsg.replace("@nc", args[0]));
				} else 
				{
					pl.sendMessage(ChatColor.RED+Emsg);
				}
			} else
			{
				pl.sendMessage(ChatColor.RED+IHmsg);
			}
		}
		return true;
	}
	
	public static ItemStack setSkin(ItemStack item, String nick)
	{
		// Works on a server-side copy, leaving item untouched; the mirror wraps that copy, so the
		// tag set below shows in the returned stack, which callers must use.
		net.minecraft.server.v1_4_6.ItemStack itemStack = CraftItemStack.asNMSCopy(item);
		CraftItemStack craftStack = CraftItemStack.asCraftMirror(itemStack);
		NBTTagCompound tag = itemStack.tag;
		if (tag == null) tag = new NBTTagCompound();
		tag.setString("SkullOwner", nick);
		itemStack.tag = tag;
		
		return craftStack;
	}
	
	@Override
	public void onDisable()
	{
		this.getLogger().info("Plugin disabled!");
	}
}
