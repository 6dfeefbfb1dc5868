/*
 * Queue entry that exposes its Packet. Its status moves from READY to SENDED to DONE in
 * QueueManager.
 */
package ru.dortavo.net.queuemanager;

import ru.dortavo.net.sis.Packet;

public interface IQueueItem {

    enum RequestStatus {
        READY,
        SENDED,
        DONE
    }

    Packet getPacket();

}
