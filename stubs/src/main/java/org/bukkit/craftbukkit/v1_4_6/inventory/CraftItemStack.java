// Stand-in for the 1.4.6 server internals (see README): only what the plug-ins call, not the real server.
package org.bukkit.craftbukkit.v1_4_6.inventory;

import org.bukkit.inventory.ItemStack;

/** A Bukkit stack that mirrors a server stack, so a tag written on that stack shows through. */
public class CraftItemStack extends ItemStack {
    private final net.minecraft.server.v1_4_6.ItemStack handle;

    private CraftItemStack(net.minecraft.server.v1_4_6.ItemStack handle) {
        super(handle.type, handle.count);
        setDurability(handle.damage);
        this.handle = handle;
    }

    public static net.minecraft.server.v1_4_6.ItemStack asNMSCopy(ItemStack item) {
        net.minecraft.server.v1_4_6.ItemStack copy = new net.minecraft.server.v1_4_6.ItemStack(item.getType(), item.getAmount(), item.getDurability());
        if (item instanceof CraftItemStack && ((CraftItemStack) item).handle.tag != null) copy.tag = ((CraftItemStack) item).handle.tag.copy();
        return copy;
    }

    public static CraftItemStack asCraftMirror(net.minecraft.server.v1_4_6.ItemStack handle) {
        return new CraftItemStack(handle);
    }

    @Override
    public String toString() {
        return super.toString() + (handle.tag == null ? "" : " tag " + handle.tag);
    }
}
