// Stand-in for CraftBukkit v1_8_R3 (the host's server): the real one is a whole Minecraft server, which can't be had here.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

// Tasks wait for their tick; mainThreadHeartbeat() is one tick. A task that throws is logged and the others still run.
public class CraftScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    private final class Task implements BukkitTask {
        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(Plugin owner, Runnable runnable, long delay, long period) {
            this.id = CraftScheduler.this.nextId++;
            this.owner = owner;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = CraftScheduler.this.currentTick + Math.max(1L, delay);
        }

        @Override
        public int getTaskId() {
            return this.id;
        }

        @Override
        public Plugin getOwner() {
            return this.owner;
        }

        @Override
        public void cancel() {
            CraftScheduler.this.cancelTask(this.id);
        }
    }

    // period <= 0 means run once
    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, delay, period);
        this.tasks.add(task);
        return task;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return this.schedule(plugin, task, delay, Math.max(1L, period)).getTaskId();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return this.schedule(plugin, task, 0L, 0L);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        // In this stub the task runs inside mainThreadHeartbeat() on the caller's thread, like a
        // sync task. CraftBukkit runs such a task on a separate worker thread once the delay has
        // passed.
        return this.schedule(plugin, task, delay, 0L);
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        this.tasks.removeIf(task -> task.id == taskId);
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        this.tasks.removeIf(task -> task.owner == plugin);
    }

    @Override
    public synchronized boolean isQueued(int taskId) {
        return this.tasks.stream().anyMatch(task -> task.id == taskId);
    }

    // one server tick: runs the tasks due, in the order they were scheduled
    public void mainThreadHeartbeat() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            this.currentTick++;
            for (Task task : this.tasks) {
                if (task.nextRun <= this.currentTick) {
                    due.add(task);
                }
            }
        }
        for (Task task : due) {
            synchronized (this) {
                if (!this.tasks.contains(task)) {
                    continue;
                }
                if (task.period > 0L) {
                    task.nextRun = this.currentTick + task.period;
                } else {
                    this.tasks.remove(task);
                }
            }
            try {
                task.runnable.run();
            } catch (Throwable t) {
                task.owner.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.owner.getName() + " generated an exception", t);
            }
        }
    }
}
