/*
 * On each player death, rolls against HMMain.chance to add the victim's head to the drops, then
 * broadcasts the matching configured message.
 */
package net.sybeza.plugins.HeadMaster;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class HMListener implements Listener {
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e)
	{
		Random rnd = new Random();
		// nextInt(chance-1) yields 0 to chance-2, so with chance 5 a head drops 1 time in 4;
		// chance 1 skips the roll and always drops.
		int roll = (HMMain.chance==1 ? 0 : rnd.nextInt(HMMain.chance-1));
		if (roll==0)
		{
			ItemStack skull = new ItemStack(Material.SKULL_ITEM,1);
			skull.setDurability((short)3);
			skull = HMMain.setSkin(skull, e.getEntity().getName());
			e.getDrops().add(skull);
			
			e.getEntity().getServer().broadcastMessage(ChatColor.AQUA+HMMain.tDmsg.replace("@pl", e.getEntity().getDisplayName()));
		} else
		{
			e.getEntity().getServer().broadcastMessage(ChatColor.AQUA+HMMain.fDmsg.replace("@pl", e.getEntity().getDisplayName()));
		}
	}
}
