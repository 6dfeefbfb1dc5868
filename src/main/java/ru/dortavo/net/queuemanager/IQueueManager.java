/*
 * Queue contract; the int overload fails the request if no response arrives within that timeout.
 */
package ru.dortavo.net.queuemanager;

public interface IQueueManager {
    enum PRIORITY {
        HIGH,
        COMMON
    }

    void addRequest(QueueRequest request);
    void addRequest(QueueRequest request, int queryTimeout);
}
