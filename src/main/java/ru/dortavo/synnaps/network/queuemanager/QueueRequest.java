/*
 * Base for a queued request: carries the outgoing packet and receives either the matching reply or
 * a failure; priority defaults to COMMON.
 */
package ru.dortavo.synnaps.network.queuemanager;

import ru.dortavo.components.network.websocket.entities.Packet;

public abstract class QueueRequest {
    public Packet request;

    public QueueRequest(Packet request) {
        this.request = request;
    }

    public abstract void onSuccess(Packet response);
    public abstract void onFailure();
    public IQueueManager.PRIORITY getPriority(){
        return IQueueManager.PRIORITY.COMMON;
    }
}
