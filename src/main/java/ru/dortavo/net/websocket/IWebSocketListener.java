/*
 * Callbacks that a socket wrapper forwards its connection events to: open, text or binary message,
 * close with code and origin, and errors.
 */
package ru.dortavo.net.websocket;

import java.nio.ByteBuffer;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Интерфейс для очетов от веб-сокета
 */

public interface IWebSocketListener {

    void onOpen(ServerHandshake handshakedata);

    void onMessage(String message);

    void onMessage(ByteBuffer message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);

}
