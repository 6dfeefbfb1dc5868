/*
 * Connects a WebSocket client to an IBinaryProtocol handler. The constructor wraps the client in a
 * HybridSocket and passes itself to it as the IWebSocketListener. Incoming binary buffers are
 * wrapped into Packet objects and forwarded to the handler. Outgoing packets are turned into bytes
 * and written through that socket. When the handler is null, incoming messages and open events are
 * dropped.
 */
package ru.dortavo.synnaps.network.sis;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.java_websocket.handshake.ServerHandshake;

import ru.dortavo.components.network.websocket.WebSocketClient;
import ru.dortavo.components.network.websocket.entities.Packet;
import ru.dortavo.synnaps.network.websocket.IWebSocket;
import ru.dortavo.synnaps.network.websocket.IWebSocketListener;

public class HybridBinaryProtocol implements IWebSocketListener {
    /**
     * Веб-сокет
     * */
    private IWebSocket ws;

    private IBinaryProtocol iBinaryProtocol;

    /**
     * Конструктор
     * */
    public HybridBinaryProtocol(IBinaryProtocol iBinaryProtocol, WebSocketClient webSocketClient) {
        ws = new HybridSocket(this, webSocketClient);
        this.iBinaryProtocol = iBinaryProtocol;
    }


    /**
     * Обработка пакета
     *
     * @param bytes буфер с данными
    */
    public void handling(ByteBuffer bytes) {
        // Every buffer is wrapped into a Packet, even when no handler is set; in that case the
        // Packet is discarded.
        Packet packet = new Packet(bytes);
        if (iBinaryProtocol != null) {
            iBinaryProtocol.onMessage(packet);
        }
    }

    /**
     * Отправка пакета
     *
     * @param packet Packet
    */
    public void send(Packet packet) {
        // A null packet is ignored and nothing is sent.
        if (packet == null) {
            return;
        }
        try {
            // An IOException while turning the packet stream into bytes is rethrown as an
            // unchecked IllegalStateException, so callers need no throws clause.
            ws.send(packet.getStream().toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Packet send failed", e);
        }
    }

    /** ====================================================
     * IWebSocketListener
     * =====================================================
     */

    @Override
    public void onMessage(ByteBuffer bytes) {
        handling(bytes);
    }

    /**
     * Only the open event is forwarded; the handshake is not passed on because the handler's
     * onOpen takes no arguments.
     */
    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        if(iBinaryProtocol != null)
            iBinaryProtocol.onOpen();
    }
}
