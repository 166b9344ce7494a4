// Stand-in for the Paper API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long now;

    public BukkitTask runTask(JavaPlugin plugin, Runnable task) { return runTaskTimer(plugin, task, 1, 0); }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // A delay of 0 never runs here, as tick() passes it; Bukkit still runs it.
        BukkitTask scheduled = new BukkitTask(task, now + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    // host: advances one tick and runs what is due.
    public void tick() {
        now++;
        for (BukkitTask task : List.copyOf(tasks)) {
            if (task.due == now) {
                task.due = task.period > 0 ? now + task.period : -1;
                task.task.run();
            }
        }
    }
}
