/*
 * Callbacks for incoming binary messages and for the handshake that opens a WebSocket connection.
 */
package ru.dortavo.synnaps.network.websocket;

import java.nio.ByteBuffer;

import org.java_websocket.handshake.ServerHandshake;

public interface IWebSocketListener {
    void onMessage(ByteBuffer bytes);
    void onOpen(ServerHandshake serverHandshake);
}
