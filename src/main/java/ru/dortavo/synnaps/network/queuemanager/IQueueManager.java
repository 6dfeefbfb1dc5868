/*
 * Declares request priorities and two enqueue calls, with or without timeout.
 */
package ru.dortavo.synnaps.network.queuemanager;

public interface IQueueManager {
    enum PRIORITY {
        HIGH,
        COMMON
    }
    void addRequest(QueueRequest request, int timeout);
    void addRequest(QueueRequest request);
}
