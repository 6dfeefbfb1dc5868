package ru.dortavo.speedtest;

//IDownloadTestListener is the interface through
//which test callbacks are implemented.
//Make your Activity/Fragment implement this
//interface to get callback data.

public interface IDownloadTestListener {


    /**
     * bytes is the speed in bit/s averaged since the test started; curTime is the elapsed time in
     * ms.
     */
    void OnDownloadTestProgress(long bytes, long curTime);

    /**
     * true on success or cancellation, false if any download pass failed.
     */
    void OnDownloadTestComplete(boolean finish);
}
