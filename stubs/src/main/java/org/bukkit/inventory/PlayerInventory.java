// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** 36 slots, the first of them held in the hand, and a helmet; an empty slot holds null. */
public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[36];
    private ItemStack helmet;

    private static ItemStack orEmpty(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack item) {
        helmet = orEmpty(item);
    }

    public ItemStack getItemInHand() {
        return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
    }

    public void setItemInHand(ItemStack item) {
        contents[0] = orEmpty(item);
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    /** Each stack goes into the first empty slot; what finds none is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (orEmpty(item) != null && slot >= 0) contents[slot] = item;
        }
    }

    public void clear() {
        contents = new ItemStack[36];
        helmet = null;
    }

    @Override
    public String toString() {
        return "hand " + contents[0] + ", helmet " + helmet + ", contents " + Arrays.toString(Arrays.stream(contents).filter(s -> s != null).toArray());
    }
}
