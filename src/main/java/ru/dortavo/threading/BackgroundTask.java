/*
 * Runs a subclass's exec on a background thread and passes its result to postExec on the main
 * thread, turning any Exception from either into a logged, reported failure.
 */
package ru.dortavo.threading;

import android.os.AsyncTask;
import android.util.Log;

import com.yandex.metrica.YandexMetrica;

public abstract class BackgroundTask extends AsyncTask<Void, Void, Boolean> {
    private Exception exception;

    @Override
    protected Boolean doInBackground(Void... arguments) {
        // A task cancelled before it starts skips exec and yields false.
        if (isCancelled()) {
            return false;
        }
        try {
            return exec();
        } catch (Exception e) {
            Log.d("BackgroundTask", e.toString());
            YandexMetrica.reportError("BackgroundTask", e);

            // The stored exception is logged again in onPostExecute, and postExec then receives
            // false.
            exception = e;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (exception != null) {
            Log.d("BackgroundTask", "asynctask execute error", exception);
        }

        try {
            postExec(result);
        } catch (Exception e) {
            Log.d("BackgroundTask", "asynctask post execute error", e);
            YandexMetrica.reportError("BackgroundTask", e);

            exception = e;
            cancel(true);
        }
    }

    protected abstract Boolean exec() throws InterruptedException;

    protected abstract void postExec(Boolean result);
}
