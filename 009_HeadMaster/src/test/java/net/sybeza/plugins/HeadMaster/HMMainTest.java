/*
 * Runs the HeadMaster plug-in through Server console lines: a death drops the player's named skull
 * and is announced, and /setplayer renames a held head.
 */
package net.sybeza.plugins.HeadMaster;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class HMMainTest extends PluginTest {

    @Test
    void deathWithChanceOneDropsTheNamedSkullAndIsBroadcast() throws Exception {
        start("stop");
        seen("[HeadMaster] Plugin disabled!", true);
        Path config = dir.toPath().resolve("plugins/HeadMaster/config.yml");
        // Lowering chance from 10 to 1 lets the single death in this test drop the head.
        Files.writeString(config, Files.readString(config).replace("chance: 10", "chance: 1"));
        start("join Ann", "join Bob", "give Bob DIAMOND", "die Bob LAVA");
        seen("[to Ann] \u00a7bBob lost the head!", true);
        // Server.die prints the drops after the event, so the skull the plug-in added follows the
        // diamond.
        seen("Bob died of LAVA, drops: [DIAMOND x1, SKULL_ITEM x1 damage 3 tag {SkullOwner=Bob}]", true);
    }

    @Test
    void setPlayerRenamesAHeldSkullOnly() throws Exception {
        start("join Bob", "hold Bob SKULL_ITEM 3", "cmd Bob setplayer Other", "inv Bob", "cmd Bob setplayer",
                "hold Bob SKULL_ITEM", "cmd Bob setplayer Other");
        seen("[to Bob] \u00a7aThe head is now Other's.\nBob: hand SKULL_ITEM x1 damage 3 tag {SkullOwner=Other}", true);
        seen("[to Bob] \u00a7cGive a name: /setplayer NAME", true);
        // A SKULL_ITEM of damage 0 is refused; only the damage 3 skull was renamed.
        seen("[to Bob] \u00a7cHold a player head to change it.", true);
    }
}
