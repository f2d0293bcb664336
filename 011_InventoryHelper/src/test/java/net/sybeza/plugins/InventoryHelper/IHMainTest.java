/*
 * Runs the lava inventory plug-in through Server console lines. A lava death saves the inventory
 * and the next respawn restores it, while other deaths lose it. A permission-gated command
 * switches the saving off and on.
 */
package net.sybeza.plugins.InventoryHelper;

import static org.junit.jupiter.api.Assertions.assertFalse;


import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class IHMainTest extends PluginTest {

    @Test
    void lavaDeathGivesTheInventoryBackOnceAndOtherDeathsKeepNothing() throws Exception {
        start("join Bob", "give Bob DIAMOND 5", "die Bob LAVA", "respawn Bob", "inv Bob", "respawn Bob", "inv Bob",
                "die Bob FALL", "respawn Bob", "inv Bob", "stop");
        seen("[WARNING] Player Bob burn in lava! Saving inventory...", true);
        // The inventory comes back on the first respawn only; the second respawn changes nothing
        // and sends no message.
        seen("[to Bob] \u00a7eYour inventory is back!\nBob: hand DIAMOND x5, helmet null, contents [DIAMOND x5]\n"
                + "Bob: hand DIAMOND x5, helmet null, contents [DIAMOND x5]\n", true);
        // After a fall, Server.die has emptied the inventory and respawning restores nothing.
        seen("Bob: hand null, helmet null, contents []", true);
        seen("[LavaInventoryHelper] Plugin disabled!", true);
    }

    @Test
    void commandTogglesSavingForPlayersWithPermission() throws Exception {
        start("join Bob", "cmd Bob disableinventorysaving", "perm Bob LavaInventoryHelper.disable",
                "cmd Bob disableinventorysaving", "give Bob DIAMOND", "die Bob LAVA", "respawn Bob",
                "cmd Bob disableinventorysaving", "give Bob DIRT", "die Bob LAVA", "respawn Bob", "inv Bob");
        seen("[to Bob] /disableinventorysaving\n[to Bob] \u00a7bInventory saving disabled!", true);
        seen("[to Bob] \u00a7bInventory saving enabled!", true);
        // Only DIRT remains: the DIAMOND was lost in lava while saving was off.
        seen("Bob: hand DIRT x1, helmet null, contents [DIRT x1]", true);
    }
}
