/*
 * Runs the Hatty plug-in through Server console lines. /hat swaps the held item with the helmet
 * and refuses disabled items unless the player has Hatty.ignoredisabled. A join with a helmet is
 * announced.
 */
package net.sybeza.plugins.Hatty;

import static org.junit.jupiter.api.Assertions.assertFalse;


import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class HTMainTest extends PluginTest {

    @Test
    void hatSwapsHandAndHelmetAndRefusesDisabledIdsWithoutPermission() throws Exception {
        start("join Bob", "wear Bob PUMPKIN", "hold Bob DIAMOND_HELMET", "cmd Bob hat", "inv Bob",
                "hold Bob TNT", "cmd Bob hat", "inv Bob",
                "perm Bob Hatty.ignoredisabled", "cmd Bob hat", "inv Bob", "hat", "stop");
        seen("Bob: hand PUMPKIN x1, helmet DIAMOND_HELMET x1", true);
        // TNT is refused, so hand and helmet stay as they were.
        seen("[to Bob] \u00a7cYou can't wear this item!\nBob: hand TNT x1, helmet DIAMOND_HELMET x1", true);
        seen("Bob: hand DIAMOND_HELMET x1, helmet TNT x1", true);
        seen("[INFO] /hat", true);
        seen("[Hatty] Plugin disabled!", true);
    }

    @Test
    void joinWithHelmetIsBroadcastAndBareHeadIsNot() throws Exception {
        start("join Ann", "wear Bob PUMPKIN", "join Bob", "join Eve");
        // 86 is PUMPKIN's id in the Material enum.
        seen("[to Ann] \u00a7aBob joined wearing PUMPKIN (86)!", true);
        seen("Eve joined wearing", false);
        seen("Ann joined wearing", false);
    }
}
