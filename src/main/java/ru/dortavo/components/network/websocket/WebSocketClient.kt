/*
 * Contract for a client that sends Packets over a web socket and returns the reply; the two cookie
 * checks decide when to resend the start packet.
 */
package ru.dortavo.components.network.websocket

import ru.dortavo.components.network.websocket.entities.Message
import ru.dortavo.components.network.websocket.entities.Packet

interface WebSocketClient {
    fun start()

    fun send(request: Packet): Packet

    fun handleError(t: Throwable)

    fun buildPacket(): Packet

    fun sendMessage(message: Message): Boolean

    fun stop()

    fun release()

    fun needInvalidateOnCookieChanged(cookie: String): Boolean

    fun needInvalidateOnOpen(cookie: String): Boolean
}
