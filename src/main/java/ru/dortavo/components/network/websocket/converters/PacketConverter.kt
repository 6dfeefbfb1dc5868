/*
 * Maps an okhttp Request to an outgoing Packet, and a Request with its reply Packet back into a
 * Response.
 */
package ru.dortavo.components.network.websocket.converters

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import ru.dortavo.components.network.websocket.entities.Packet

interface PacketConverter {
    @Throws(IOException::class)
    fun convert(request: Request): Packet
    fun convert(request: Request, packet: Packet): Response
}
