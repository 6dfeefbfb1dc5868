/*
 * Measures download speed by fetching one URL again and again in the background, throwing the
 * bytes away, until a time budget in milliseconds runs out or the task is cancelled. Each chunk
 * read is published as progress, so transf runs on the UI thread. There it adds the bytes to a
 * running total and passes the average bit rate and the elapsed time to the listener at a
 * throttled rate. Any failed pass marks the whole run as failed, shows an error dialog and
 * completes the listener with false.
 */
package ru.dortavo.speedtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTest extends AsyncTask<String, Integer, String> {
    private final long time;
    private Context context;

    private long startTime, timeDiff, lastTime, curSpeed, dt;
    /**
     * Volatile because transf writes it on the UI thread while currentTest reads it in the
     * background to end a pass once the budget is spent.
     */
    private volatile long curTime;
    private int delay;
    private long lastBytes;
    private final IDownloadTestListener listener;


    public DownloadTest(Context context, IDownloadTestListener listener, long time) {
        this.context = context;
        this.listener = listener;
        this.time = time;

    }

    @Override
    protected void onPreExecute() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Minimum gap in milliseconds between progress calls to the listener.
            delay = 40;
        } else {
            delay = 500;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        transf(values[0]);
    }

    //returns true, on success
    private boolean currentTest(String... f_url) {
        int count;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(f_url[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }

            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();
            // download the file
            input = connection.getInputStream();
            output = new NullOutputStream();

            byte data[] = new byte[1024];
            while ((count = input.read(data)) != -1) {
                // Ends this pass once the shared clock shows the budget spent; the outer loop in
                // doInBackground then stops too.
                if (curTime - startTime >= time) {
                    break;
                }
                // allow canceling
                if (isCancelled()) {
                    input.close();
                    // A cancelled pass counts as success, so no error dialog follows.
                    return true;
                }
                // publishing the progress....
                if (count > 0) // only if bytes were read
                {
                    publishProgress(count);
                }
                output.write(data, 0, count);
            }


        } catch (Exception e) {
            e.printStackTrace();

            return false;
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }

        return true;
    }

    private boolean transf(int bytes) {
        curTime = System.currentTimeMillis();

        timeDiff = curTime - startTime;

        lastBytes += bytes;
        // lastTime is set only at test start, so this is the average since start: 1,048,576 bytes
        // after 2000 ms gives 8,388,608 bits / 2 s = 4,194,304 bits per second.
        float der = lastBytes * 8.0f / ((curTime - lastTime) / 1000.0f);

        curSpeed = Math.round(der);

        if (listener != null) {
            // dt starts at 0, so the first call always reaches the listener.
            if (curTime - dt > delay) {
                listener.OnDownloadTestProgress(curSpeed, timeDiff);
                dt = curTime;
            }
        }
        return timeDiff <= time ? true : false;
    }

    @Override
    protected String doInBackground(String... f_url) {
        boolean success = true;

        startTime = System.currentTimeMillis();
        curTime = startTime;
        lastTime = curTime;
        lastBytes = 0;
        curSpeed = 0;
        dt=0;
        while (curTime - startTime < time && !isCancelled()) {
            // A zero-byte update refreshes curTime on the UI thread without adding to the byte
            // total.
            publishProgress(0);
            // The AND makes one failed pass mark the rest of the run as failed.
            success &= currentTest(f_url);
            curTime = System.currentTimeMillis();
        }
        // The dialog code below casts context to Activity, so context must be an Activity;
        // returning "fail" makes onPostExecute report false.
        if (!success) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Не удалось провести тестирование")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    // Create the AlertDialog object and show it
                    builder.create().show();
                }

            });
            return "fail";
        }
        return null;
    }

    // Once the Download task completes, report the result to the listener
    @Override
    protected void onPostExecute(String e) {
        // Only null, returned when every pass succeeded or the test was cancelled, reports true.
        if (listener != null)
            if (e != null)
                listener.OnDownloadTestComplete(false);
            else
                listener.OnDownloadTestComplete(true);

    }


}
