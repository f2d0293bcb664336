/*
 * Saves the inventory of a player who dies in lava and returns it on respawn. The death handler
 * stores the item contents in a map keyed by player name. The respawn handler checks config.yml
 * for that player's opt-out flag, re-adds each stored stack, and removes the entry either way. The
 * map lives only in memory, so saved inventories are lost on restart.
 */
package net.sybeza.plugins.InventoryHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class IHListener implements Listener {
    /**
     * Maps a player name to the contents saved at their last lava death; a second lava death
     * before respawning overwrites the earlier entry.
     */
    Map<String, ItemStack[]> hm = new HashMap<String, ItemStack[]>();
    Logger mc = Logger.getLogger("Minecraft");
    private File cfile;
    private FileConfiguration config;
    
    public IHListener(File data) {
        this.cfile = new File(data, "config.yml");
    }
    
    @EventHandler
    public void IHDeathEvent(EntityDeathEvent pde) {
        if (pde.getEntityType() == EntityType.PLAYER) {
            Player pl = (Player) pde.getEntity();
            // Only a last damage cause of lava counts, and the null check covers deaths with no
            // recorded cause.
            if (pl.getLastDamageCause() != null && pl.getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.LAVA) {
                mc.log(Level.WARNING, "Player " + pl.getName() + " burn in lava! Saving inventory...");
                this.hm.put(pl.getName(), pl.getInventory().getContents());
            }
        }
    }
    
    @EventHandler
    public void IHRespawnEvent(PlayerRespawnEvent pe) {
        // Reloaded at every respawn so that flags the command handler saves to the same file take
        // effect without a restart.
        this.config = YamlConfiguration.loadConfiguration(this.cfile);
        // With users.<name>.disable set to true nothing is restored, and the stored entry is
        // dropped so that it is not handed back at a later respawn.
        if (!this.config.getBoolean("users." + pe.getPlayer().getName() + ".disable") && this.hm.containsKey(pe.getPlayer().getName())) {
            ItemStack[] cont = this.hm.get(pe.getPlayer().getName());
            for (int i = 0; i < cont.length; i++) {
                // An exception from one stack is swallowed so the remaining stacks are still
                // added.
                try {
                    pe.getPlayer().getInventory().addItem(cont[i]);
                } catch (Exception ex) {}
            }
            mc.log(Level.WARNING, pe.getPlayer().getName() + "'s inventory taken back!");
            pe.getPlayer().sendMessage(ChatColor.YELLOW + "Your inventory is back!");
            hm.remove(pe.getPlayer().getName());
        } else {
            hm.remove(pe.getPlayer().getName());
        }
    }
    
}
