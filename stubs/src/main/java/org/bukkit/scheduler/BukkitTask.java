// Stand-in for the Paper API.
package org.bukkit.scheduler;

public class BukkitTask {

    final Runnable task;
    final long period;
    long due;

    BukkitTask(Runnable task, long due, long period) {
        this.task = task;
        this.due = due;
        this.period = period;
    }

    /**
     * No isCancelled here, unlike Bukkit.
     */
    public void cancel() { due = -1; }
}
