// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

/** Takes tasks from any thread and keeps them until the server's main thread runs them. */
public class BukkitScheduler {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
    private final AtomicInteger lastId = new AtomicInteger();

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
        return lastId.incrementAndGet();
    }

    /** Runs, on the calling thread, the tasks handed in so far. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
