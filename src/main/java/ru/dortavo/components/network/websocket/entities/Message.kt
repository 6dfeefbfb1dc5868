/*
 * Tracks one request packet until an outcome arrives: a caller blocks in lock() while setRequest
 * or setError, through doIfNoResponse, stores the result, cancels the timer and releases the
 * waiter.
 */
package ru.dortavo.components.network.websocket.entities

import java.io.IOException
import java.util.Timer
import java.util.concurrent.Semaphore
import okio.ByteString
import okio.ByteString.Companion.toByteString

data class Message(
    private val request: Packet,
    var response: Packet? = null,
    var throwable: Throwable? = null,
    var sended: Boolean = false,
    val timer: Timer = Timer()
) {
    @Throws(IOException::class)
    fun getByteString(): ByteString = request.stream.toByteArray().let { it.toByteString(0, it.size) }

    fun setError(t: Throwable) {
        doIfNoResponse {
            throwable = t
        }
    }

    fun setRequest(packet: Packet) {
        doIfNoResponse {
            response = packet
        }
    }

    /**
     * Starts with zero permits, so lock() blocks until doIfNoResponse releases one.
     */
    private val semaphore = Semaphore(0)
    fun lock() = semaphore.acquire()

    // Completes the message only once: the first response or error wins and wakes the waiter in lock().
    private inline fun doIfNoResponse(function: () -> Unit) {
        if (response == null && throwable == null) {
            timer.cancel()
            function()
            semaphore.release()
        }
    }
}
