/*
 * Outgoing side of a socket, which sends a raw byte array.
 */
package ru.dortavo.synnaps.network.websocket;

public interface IWebSocket {
    void send(byte[] bytes);
}
