package ru.dortavo.synnaps.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.metrica.YandexMetrica;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Для управления задачами по времени
 */

public class TimerManager {

    /**
     * One shared Timer runs every task on a single background thread, so callbacks run off the
     * main thread and a slow callback delays all others.
     */
    private static Timer timer = new Timer();
    private static ConcurrentHashMap<String, TaskOptions> tasks = new ConcurrentHashMap<>();

    public static void addSingleTask(String name, int delay , ITimerCallback callback) {
        addTask(new TaskOptions(name, delay, callback, true));
    }

    private static synchronized void addTask(TaskOptions options) {
        // Scheduling under an existing name first cancels the old task, so each name maps to at
        // most one live task.
        deleteTask(options.name);
        try {
            // Timer.schedule throws for a negative delay, a non-positive period or a cancelled
            // task; the error is only reported and the task is not stored. A single task has no
            // period.
            if (options.isSingle) {
                timer.schedule(options.task, options.delay);
            } else {
                timer.schedule(options.task, options.delay, options.interval);
            }
            tasks.put(options.name,options);
        } catch (Exception e) {
            YandexMetrica.reportError("TimerManager", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static synchronized void deleteTask(String name) {
        TaskOptions options = tasks.get(name);
        if (options != null) {
            options.task.cancel();
            tasks.remove(name);
        }
    }

    public interface ITimerCallback {
        void onTimerEvent(String name);
    }

    protected static class TaskOptions {
        public String name;
        public int interval;
        public int delay;
        public TimerTask task;
        public boolean isSingle;

        public TaskOptions(String name, int delay, ITimerCallback callback, boolean isSingle) {
            this(name, delay, callback, true, delay);
        }

        public TaskOptions(String name, int interval, ITimerCallback callback, boolean isSingle, int delay) {
            this.name = name;
            this.interval = interval;
            this.delay = delay;
            this.isSingle = isSingle;
            task = createTask(callback);
        }

        private TimerTask createTask(final ITimerCallback callback) {
            return new TimerTask() {
                @Override
                public void run() {
                    // Removal happens before the callback, so the callback may add a task with the
                    // same name without it being cancelled here. A task re-added under the name
                    // meanwhile is left alone.
                    if(isSingle)
                        synchronized (TimerManager.class) {
                            if (tasks.get(name) == TaskOptions.this) TimerManager.deleteTask(name);
                        }
                    callback.onTimerEvent(name);
                }
            };
        }
    }
}
