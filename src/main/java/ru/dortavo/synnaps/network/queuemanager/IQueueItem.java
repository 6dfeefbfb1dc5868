/*
 * Declares a queue entry's lifecycle states and access to its packet.
 */
package ru.dortavo.synnaps.network.queuemanager;

import ru.dortavo.components.network.websocket.entities.Packet;

public interface IQueueItem {
    enum RequestStatus {
        READY,
        SENDED,
        DONE
    }
    Packet getPacket();
}
