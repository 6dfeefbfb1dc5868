/*
 * Matches binary web socket replies to waiting requests by request id. start builds the start
 * packet and watches cookie changes. onOpen sends that packet, resends unsent messages and only
 * then marks the socket open, all under the mMessages lock, so a sender checking isOpened under
 * that lock is never missed. Close and failure clear the flag and drop the cookie subscriptions,
 * and failure passes the error to handleError.
 */
package ru.dortavo.components.network.websocket

import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import ru.dortavo.components.network.websocket.entities.Message
import ru.dortavo.components.network.websocket.entities.Packet
import ru.dortavo.components.utils.cacheBox.CookieModel

abstract class OkHttpWebSocketClient(
    protected val emitter: BehaviorSubject<CookieModel>
) : WebSocketListener(),
      WebSocketClient {

    /**
     * Set true only inside the mMessages lock in onOpen; closing, closed and failure set it false.
     */
    protected val isOpened: AtomicBoolean = AtomicBoolean()

    /**
     * Pending messages keyed by request_id; entries not yet sent are resent on open or when the
     * cookie check asks for it.
     */
    protected val mMessages = ConcurrentHashMap<Long, Message>()

    /**
     * Holds the last built start packet; onOpen reuses it and builds one only when it is null.
     */
    private var startPacket: Packet? = null

    private var disposable: CompositeDisposable = CompositeDisposable()

    override fun start() {
        refreshStartPacket()
        // A BehaviorSubject replays its latest value to a new subscriber, so this check also runs
        // at once with the current cookie.
        disposable += emitter.subscribe { (cookie) ->
            if (needInvalidateOnCookieChanged(cookie)) {
                invalidateCookies()
            }
        }
    }

    fun invalidateCookies() {
        // The new start packet goes out before the resent messages.
        Message(refreshStartPacket()).let { sendMessage(it) }
        synchronized(mMessages) {
            mMessages.filterValues { !it.sended }.forEach { sendMessage(it.value) }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)

        Log.d("WebSocketManager", "onOpen")

        // Once the container is disposed, anything added to it is disposed at once.
        if (!disposable.isDisposed) {
            disposable += emitter.subscribe { (cookie) ->
                if (needInvalidateOnOpen(cookie)) {
                    invalidateCookies()
                }
            }
        }

        Message(startPacket ?: refreshStartPacket()).let { sendMessage(it) }

        synchronized(mMessages) {
            mMessages.filterValues { !it.sended }.forEach { sendMessage(it.value) }

            // Set after the flush and under the same lock: a sender that saw false has its message
            // registered and flushed here.
            isOpened.set(true)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        ByteBuffer.wrap(bytes.toByteArray())
            .let { Packet(it) }
            .also { mMessages[it.request_id]?.setRequest(it) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        Log.d("WebSocketManager", "onClosing: $reason")
        isOpened.set(false)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        isOpened.set(false)
        // clear keeps the container usable, so the next onOpen can subscribe again.
        disposable.clear()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.d("WebSocketManager", "onFailure: ${t.message}")
        isOpened.set(false)
        disposable.clear()
        handleError(t)
    }

    private fun refreshStartPacket(): Packet {
        return buildPacket().also { startPacket = it }
    }
}
