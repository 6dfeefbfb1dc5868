/*
 * Caller-supplied request: the packet to send, plus callbacks for the matched response or a
 * timeout; priority defaults to COMMON.
 */
package ru.dortavo.net.queuemanager;

import ru.dortavo.net.sis.Packet;

public abstract class QueueRequest {
    public Packet request;

    public QueueRequest(Packet packet) {
        this.request = packet;
    }

    public IQueueManager.PRIORITY getPriority() {
        return IQueueManager.PRIORITY.COMMON;
    }

    public abstract void onSuccess(Packet packet);

    public abstract void onFailure();
}
