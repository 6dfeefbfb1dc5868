package ru.dortavo.threading;

import android.os.AsyncTask;

/**
 * Starts background tasks on the shared AsyncTask thread pool, so tasks run in parallel instead of
 * one after another.
 */
public final class TaskManager {

    private TaskManager() {
    }

    /**
     * Starts task at once. A task can run only once; starting it again throws
     * IllegalStateException.
     */
    @SuppressWarnings("deprecation")
    public static void execTask(AsyncTask<Void, ?, ?> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
