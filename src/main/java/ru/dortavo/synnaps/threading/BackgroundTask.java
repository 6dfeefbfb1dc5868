/*
 * Base AsyncTask that runs exec() in the background and then runs postExec() with its result on
 * the UI thread. An exception from either step is logged, reported to YandexMetrica and stored in
 * the exception field. A failed exec yields false, and a failed postExec also cancels the task.
 */
package ru.dortavo.synnaps.threading;

import android.os.AsyncTask;
import android.util.Log;

import com.yandex.metrica.YandexMetrica;

public abstract class BackgroundTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "BackgroundTask";

    private Exception exception;

    protected abstract Boolean exec() throws InterruptedException;

    protected abstract void postExec(Boolean result);

    /**
     * A task that was cancelled before it started returns false without calling exec.
     */
    protected Boolean doInBackground(Void... params) {
        if(isCancelled())
            return false;

        try {
            return exec();
        }
        catch (Exception e) {
            Log.d(TAG, e.toString());
            YandexMetrica.reportError(TAG, e);
            this.exception = e;
            return false;
        }
    }

    protected void onPostExecute(Boolean result) {
        if (exception != null)
            Log.d(TAG, "asynctask execute error", exception);

        try {
            postExec(result);
        } catch (Exception e) {
            Log.d(TAG, "asynctask post execute error", e);
            YandexMetrica.reportError(TAG, e);
            this.exception = e;
            cancel(true);
        }
    }
}
