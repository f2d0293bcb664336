// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** Only players die on the stand-in server. */
public class EntityDeathEvent {
    private final Player entity;
    private final List<ItemStack> drops;

    public EntityDeathEvent(Player entity, List<ItemStack> drops) {
        this.entity = entity;
        this.drops = drops;
    }

    public EntityType getEntityType() {
        return EntityType.PLAYER;
    }

    public Player getEntity() {
        return entity;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
