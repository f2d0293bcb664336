/*
 * Announces each joining player who already wears a helmet by broadcasting the configured message
 * in green. %PLAYER, %BLOCKNAME and %BLOCKID are filled in per join.
 */
package net.sybeza.plugins.Hatty;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.PlayerInventory;

public class HTSpawnListener implements Listener {
	Server server;
	String message;
	
	public HTSpawnListener(Server server, String msg){
		this.server = server;
		message = msg;
	}
	
	@EventHandler
	public void HTLogin(PlayerJoinEvent e){
		PlayerInventory inv = e.getPlayer().getInventory();
		if(inv.getHelmet() != null){
			// %BLOCKNAME becomes the helmet's material name, and %BLOCKID becomes its numeric type
			// id as text.
			server.broadcastMessage(ChatColor.GREEN+(message.replace("%PLAYER", e.getPlayer().getName()).replace("%BLOCKNAME", inv.getHelmet().getType().toString()).replace("%BLOCKID", inv.getHelmet().getTypeId()+"")));
		}
		
	}
}
