/*
 * Measures upload throughput by POSTing a local file as multipart/form-data to a URL, round after
 * round, until a time budget in milliseconds is spent. doInBackground repeats rounds through
 * currentTest; each written chunk goes through publishProgress to transf on the main thread, which
 * adds up the bytes, recomputes the bit rate and throttles reports to the listener. transf also
 * advances curTime, which the background loop reads to decide when to stop, so that field is
 * volatile. The listener finally gets OnUploadTestComplete(false) only when some round failed.
 */
package ru.dortavo.speedtest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * Executes speedtest as AsyncTask thread
 */
public class UploadTestv2 extends AsyncTask<String, Integer, String> {

    private final IUploadTestListener listener;
    private String filename;
    private final long time; // time allocated for testing

    public UploadTestv2(Context act, IUploadTestListener reporter, long testTime) {
        listener = reporter;
        time = testTime;
    }

    private volatile long curTime;
    private long startTime;
    private long lastTime;

    private long lastBytes;
    private long curSpeed;  // bits/s

    private long timeDiff;
    private long dt;
    private int delay; // 40ms for version >= 19

    @Override
    protected void onPreExecute() {
        // API levels below 19 get a 500 ms gap, so the listener is called at most about twice a
        // second.
        if (Build.VERSION.SDK_INT >= 19) {
            delay = 40;
        } else {
            delay = 500;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... newbytes) {
        super.onProgressUpdate(newbytes);
        transf(newbytes[0]);
    }

    /**
     * Runs one upload round. Returns false only when the file is missing or an Exception occurs
     * before the budget is spent; reaching end of file, running out of time and cancellation all
     * return true.
     */
    private boolean currentTest(String... params) {
        final File files = new File(filename);
        // check files exist
        if (!files.isFile()) return false;

        HttpURLConnection httpConn = null;

        // data output stream
        DataOutputStream dos;
        BufferedInputStream bis = null;
        // setFollowRedirects is static, so this turns off redirect following for every
        // HttpURLConnection created afterwards in the process.
        HttpURLConnection.setFollowRedirects(false);
        try {
            httpConn = (HttpURLConnection) new URL(params[0]).openConnection();
            // HTTP POST
            httpConn.setRequestMethod("POST");
            // HTTP headers
            String boundary = "---------------------------boundary";
            String tail = "\r\n" + "--" + boundary + "--\r\n";
            httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            httpConn.setDoOutput(true);
            String metadataPart = "--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\"metadata\"\r\n" + "\r\n" + "\r\n";
            String fileHeader1 = "--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + filename + "\"\r\n" + "Content-Type: application/octet-stream\r\n" + "Content-Transfer-Encoding: binary\r\n";

            long fileLength = files.length() + tail.length();
            String fileHeader2 = "Content-length: " + fileLength + "\r\n";
            String fileHeader = fileHeader1 + fileHeader2 + "\r\n";
            String stringData = metadataPart + fileHeader;

            // fileLength already includes the tail, so this is preamble + file + tail; a
            // 1,000,000-byte file with, say, 300 chars of preamble and tail gives 1,000,300. Char
            // counts equal byte counts here because writeBytes writes one byte per char.
            long requestLength = stringData.length() + fileLength;
            httpConn.setRequestProperty("Content-length", "" + requestLength);

            // Fixed-length streaming sends the body without buffering all of it in memory, and the
            // stream is then expected to carry exactly requestLength bytes.
            httpConn.setFixedLengthStreamingMode((int) requestLength);
            httpConn.connect();

            // starts sending data
            dos = new DataOutputStream(httpConn.getOutputStream());
            dos.writeBytes(stringData);
            dos.flush();

            int bufferSize = 10240;
            byte[] buffer = new byte[bufferSize];

            // read file and write it into form until it ends or the time is over
            int bytesRead;
            bis = new BufferedInputStream(new FileInputStream(files));
            while (true) {
                // A chunk is read before the time is checked; whether the loop ends on end of file
                // or on time, the tail below is still written.
                if ((bytesRead = bis.read(buffer)) == -1 || curTime - startTime >= time) break;
                if (isCancelled()) {
                    dos.close();
                    if (httpConn != null) httpConn.disconnect();
                    return true;
                }
                dos.write(buffer, 0, bytesRead);
                dos.flush();

                // Each chunk size goes to transf on the main thread, which is what moves curTime
                // forward for the time check above.
                publishProgress(bytesRead); // we wrote bytesRead to stream
            }

            // send multipart form tail after file contents
            dos.writeBytes(tail);
            dos.flush();
            dos.close();

            //server answer
            BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = responseStreamReader.readLine()) != null) {
                if (isCancelled()) {
                    if (httpConn != null) httpConn.disconnect();
                    return true;
                }
                stringBuilder.append(line);
            }

            // disconnect HTTP connection
            if (httpConn != null) httpConn.disconnect();
        } catch (Exception e) {
            // Any Exception ends this round with the connection closed. It returns true only when
            // the time budget has run out. Other Throwables are rethrown after disconnecting.
            if (httpConn != null) httpConn.disconnect();
            return curTime - startTime >= time;
        } catch (Throwable e) {
            if (httpConn != null) httpConn.disconnect();
            throw e;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }

    /**
     * Speed is all bytes since the task started times 8, divided by seconds since lastTime, which
     * only doInBackground sets, so it is an average over the whole test: 1,000,000 bytes after 2 s
     * gives 4,000,000 bits/s. With zero bytes and zero elapsed time the division gives NaN, which
     * Math.round turns into 0.
     */
    private boolean transf(int len) {
        curTime = System.currentTimeMillis();
        timeDiff = curTime - startTime;
        lastBytes += (long) len;
        final float dts = (float)(curTime - lastTime) / 1000.0f;

        // bits/s intermediate speed
        curSpeed = Math.round(lastBytes * 8.0f / dts);

        // every delay ms update information
        if (listener != null) {
            // dt starts at 0, so the first call always reports; later calls report only after more
            // than delay ms.
            if (curTime - dt > delay) {
                listener.OnUploadTestProgress(curSpeed, timeDiff);
                dt = curTime;
            }
        }
        return timeDiff <= time;
    }

    @Override
    protected String doInBackground(String... params) {
        startTime = System.currentTimeMillis();
        curTime = startTime;
        lastTime = curTime;
        lastBytes = 0;
        curSpeed = 0;
        dt = 0;

        filename = params[2];

        // error starts true, and &= turns it false for good once any round returns false.
        boolean error = true;

        // curTime is refreshed after each round here and by transf during a round, so the loop
        // ends once the budget is spent or the task is cancelled.
        while (curTime - startTime < time && !isCancelled()) {
            // Sending zero bytes refreshes curTime and lets the listener see the current speed
            // before the round begins.
            publishProgress(0); // zero bytes have been sent now
            error &= currentTest(params);
            curTime = System.currentTimeMillis();
        }
        if (!error) return "fail";
        return null;
    }

    protected void onPostExecute(String result) {
        if (listener != null) {
            if (result != null)
                listener.OnUploadTestComplete(false);
            else
                listener.OnUploadTestComplete(true);
        }
    }

    /**
     * A cancelled test is reported as complete with true, the same as a run with no failed round.
     */
    protected void onCancelled() {
        super.onCancelled();
        if (listener != null)
            listener.OnUploadTestComplete(true);
    }

}
