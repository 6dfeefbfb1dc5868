package ru.dortavo.components.network.websocket

import android.annotation.SuppressLint
import android.util.Log
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import ru.dortavo.components.network.websocket.entities.Message
import ru.dortavo.components.network.websocket.entities.Packet
import ru.dortavo.components.utils.cacheBox.CookieModel

/**
 * Abstract web socket client
 */
@SuppressLint("HardwareIds")
abstract class WebSocketClientImpl(
    emitter: BehaviorSubject<CookieModel>,
    private val mClient: OkHttpClient,
    private val mRequest: Request
) : OkHttpWebSocketClient(emitter) {

    @Volatile
    private var mWebSocket: WebSocket? = null

    private val mLock = ReentrantLock()

    override fun send(request: Packet): Packet {
        Log.d("WebSocketManager", "send $request")
        // The socket is opened lazily, and onOpen sends the start packet and queued messages. Only
        // one caller opens it: a second socket would take requests before its start packet.
        synchronized(this) {
            if (mWebSocket == null) {
                mWebSocket = mClient.newWebSocket(mRequest, this)
            }
        }

        // Registered before sending so onOpen and onMessage can find it. onOpen and a cookie change
        // resend under the same lock, so each message is sent either there or here.
        val message = Message(request)
        val wait = synchronized(mMessages) {
            mMessages[request.request_id] = message
            !isOpened.get() || sendMessage(message)
        }
        // When the socket is not open, this waits for onOpen to send the message. When a send
        // fails, the error is already set, so it does not wait.
        if (wait) {
            message.lock()
        }

        // Removed in every case, so a late response is dropped.
        mMessages.remove(request.request_id)

        // An error takes precedence over any response.
        message.throwable?.let { throw it }

        return message.response ?: throw NullPointerException("null response")
    }

    override fun handleError(t: Throwable) {
        // Every pending message fails, and the next send opens a new socket.
        mMessages.forEach { (_, message) -> message.setError(t) }
        mWebSocket?.cancel()
        mWebSocket = null
    }

    override fun sendMessage(message: Message): Boolean {
        val webSocket = mWebSocket
        if (webSocket == null) {
            message.setError(IOException("null web socket"))
            return false
        }
        var res = false
        // Marked before the attempt, so onOpen never resends it even if sending fails.
        message.sended = true

        mLock.lock()
        try {
            // Fails the message if no response arrives within 30 seconds
            message.timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        message.setError(IOException("time out"))
                    }
                },
                30000L
            )
            res = webSocket.send(message.getByteString())
            if (!res) {
                message.setError(IOException("web socket send error"))
            }
        } catch (e: Exception) {
        } finally {
            mLock.unlock()
        }
        return res
    }

    override fun stop() {
        // 1000 is the normal-closure code, and cancel drops the connection without waiting for the
        // peer.
        mWebSocket?.close(1000, "closing")
        mWebSocket?.cancel()
        mWebSocket = null
    }

    override fun release() {
        // Shuts down the OkHttp dispatcher's executor, so the client cannot run calls afterward.
        mClient.dispatcher.executorService.shutdownNow()
    }

    companion object
}
