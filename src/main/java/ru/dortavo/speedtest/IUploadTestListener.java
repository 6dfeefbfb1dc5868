/*
 * Callback pair reporting upload progress, as percent and speed, and completion.
 */
package ru.dortavo.speedtest;

public interface IUploadTestListener {


        void OnUploadTestProgress(long progressPercent, long currentSpeed);

        void OnUploadTestComplete(boolean finish);
}
