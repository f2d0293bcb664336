/*
 * Runs the WhitelistIP plug-in through Server console lines. Logins are allowed or refused by
 * address, console commands add, delete and reload the list, and players can check and list it.
 */
package net.sybeza.plugins.WhitelistIP;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class WhitelistIPTest extends PluginTest {

    @Test
    void listedAddressJoinsAndOtherIsRefused() throws Exception {
        start("join Bob", "join Eve 10.1.1.1", "stop");
        seen("[WhitelistIP] 127.0.0.1 is on whitelist!\n[INFO] Bob [127.0.0.1] joined the game", true);
        seen("Eve [10.1.1.1] was refused: Your IP is not on whitelist!", true);
        seen("[WhitelistIP] has been disabled.", true);
    }

    @Test
    void addAndDeleteChangeWhoJoins() throws Exception {
        start("wipadd 10.1.1.1", "join Eve 10.1.1.1", "wipdel 10.1.1.1", "join Ann 10.1.1.1",
                "wipadd 10.1.1.256", "wipadd");
        seen("10.1.1.1 has been added!", true);
        seen("Eve [10.1.1.1] joined the game", true);
        seen("10.1.1.1 has been deleted!", true);
        seen("Ann [10.1.1.1] was refused", true);
        // 256 is above the 255 an address part can hold, so the address is rejected.
        seen("10.1.1.256 is not valid IP adress!", true);
        // A bare wipadd gets its usage, logged at INFO because the console sent it.
        seen("[INFO] /wipadd IP", true);
    }

    @Test
    void checkListAndInfoAnswerThePlayer() throws Exception {
        start("join Bob", "cmd Bob wipchk 127.0.0.1", "cmd Bob wipchk 10.1.1.1", "cmd Bob wiplist", "cmd Bob wipchk",
                "cmd Bob wip");
        seen("[to Bob] 127.0.0.1 is on whitelist!", true);
        seen("[to Bob] 10.1.1.1 isn't on whitelist!", true);
        seen("[to Bob] \u00a7e127.0.0.1\n10.0.0.141\n192.168.0.1\n[to Bob] \u00a7e127.0.0.1\n", true);
        // The version line goes to the log with the plug-in prefix as well as to Bob.
        seen("[to Bob] \u00a73Author: sybeza\n[INFO] [WhitelistIP] \u00a73Version: 1.0\n[to Bob] \u00a73Version: 1.0", true);
    }

    @Test
    void reloadedListDecidesLogins() throws Exception {
        start();
        Path list = dir.toPath().resolve("plugins/WhitelistIP/whitelistIP.yml");
        Files.writeString(list, Files.readString(list) + "- 10.2.2.2\n");
        server.console("wiprld");
        server.console("join Eve 10.2.2.2");
        seen("IP Whitelist has been reloaded!", true);
        seen("Eve [10.2.2.2] joined the game", true);
    }
}
