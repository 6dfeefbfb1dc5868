/*
 * Schedules named one-shot callbacks on a single shared java.util.Timer and tracks them in a
 * name-to-options map. Scheduling a name that is already in use cancels the earlier task first. A
 * single task removes its own map entry when it fires, just before calling back. Changes to the
 * map and the removal on fire both lock on TimerManager.class, so adding, deleting and firing do
 * not interleave.
 */
package ru.dortavo.utils;

import com.crashlytics.android.Crashlytics;
import com.yandex.metrica.YandexMetrica;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class TimerManager {

    private static Timer timer;

    /**
     * Holds only tasks that were scheduled successfully and that have not yet fired (single tasks)
     * or been deleted.
     */
    private static ConcurrentHashMap<String, TaskOptions> tasks = new ConcurrentHashMap<>();

    static {
        timer = new Timer();
    }

    private synchronized static void addTask(TaskOptions task) {
        deleteTask(task.name);
        try {
            if (task.isSingle) {
                // If schedule throws, for example on a negative delay, the error is reported to
                // AppMetrica and Crashlytics, and the task is not put in the map.
                timer.schedule(task.task, task.delay);
            } else {
                timer.schedule(task.task, task.delay, task.interval);
            }
            tasks.put(task.name, task);
        } catch (Exception e) {
            YandexMetrica.reportError("TimerManager", e);
            Crashlytics.logException(e);
        }
    }

    /**
     * The delay travels through the four-argument TaskOptions constructor as interval and is
     * copied into delay, so the callback fires once after delay milliseconds.
     */
    public static void addSingleTask(final String name, int delay, final ITimerCallback callback) {
        addTask(new TaskOptions(name, delay, callback, true));
    }

    public synchronized static void deleteTask(String name) {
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

        /**
         * This overload always builds a single task whose delay equals the given interval.
         */
        public TaskOptions(String name, int interval, ITimerCallback callback, boolean isSingle) {
            this(name, interval, callback, true, interval);
        }

        public TaskOptions(String name, int interval, ITimerCallback callback, boolean isSingle, int delay) {
            this.name = name;
            this.interval = interval;
            this.delay = delay;
            this.isSingle = isSingle;
            this.task = createTask(callback);
        }

        private TimerTask createTask(final ITimerCallback callback) {
            return new TimerTask() {
                @Override
                public void run() {
                    if (isSingle) {
                        synchronized (TimerManager.class) {
                            // The identity check makes sure that a newer task added under the same
                            // name, after this one started, is not removed from the map.
                            if (tasks.get(name) == TaskOptions.this) deleteTask(name);
                        }
                    }
                    // The callback runs on the Timer's one background thread, so a slow callback
                    // holds up every other scheduled task.
                    callback.onTimerEvent(name);
                }
            };
        }
    }

}
