/*
 * Receiver for decoded packets and for the connection-open event.
 */
package ru.dortavo.synnaps.network.sis;

import ru.dortavo.components.network.websocket.entities.Packet;

public interface IBinaryProtocol {
    void onMessage(Packet packet);
    void onOpen();
}
