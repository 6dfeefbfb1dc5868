package ru.dortavo.synnaps.network.sis

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import ru.dortavo.components.network.websocket.WebSocketClient
import ru.dortavo.components.network.websocket.entities.Packet
import ru.dortavo.synnaps.network.websocket.IWebSocket
import ru.dortavo.synnaps.network.websocket.IWebSocketListener

/**
 * IWebSocket that passes each message through WebSocketClient and
 * delivers the response to the listener
 */
class HybridSocket(
    private val listener: IWebSocketListener,
    private val webSocketManager: WebSocketClient
) : IWebSocket {

    private var connect: Disposable? = null

    init {
        // reports the socket as open after one second
        connect = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .doOnNext {
                listener.onOpen(null)
                // Disposing on the first tick makes onOpen fire only once. It runs on the
                // interval's computation scheduler, not the creating thread.
                connect?.dispose()
            }.subscribe()
    }

    /**
     * The reply reaches listener.onMessage synchronously, on the calling thread, before send
     * returns.
     */
    override fun send(bytes: ByteArray) {
        listener.onMessage(ByteBuffer.wrap(
            webSocketManager.send(
                Packet(ByteBuffer.wrap(bytes))
            ).stream.toByteArray()))
    }
}
