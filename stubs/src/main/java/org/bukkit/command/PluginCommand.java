// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.command;

/** A command from a plugin.yml: runs the executor set with setExecutor, else the plug-in's onCommand. */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, CommandExecutor owner) {
        super(name);
        this.usage = usage;
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    public String getUsage() {
        return usage;
    }
}
