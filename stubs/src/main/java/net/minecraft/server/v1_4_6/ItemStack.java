// Stand-in for the 1.4.6 server internals (see README): only what the plug-ins call, not the real server.
package net.minecraft.server.v1_4_6;

import org.bukkit.Material;

public class ItemStack {
    public final Material type;
    public final int count;
    public final short damage;
    public NBTTagCompound tag;

    public ItemStack(Material type, int count, short damage) {
        this.type = type;
        this.count = count;
        this.damage = damage;
    }
}
