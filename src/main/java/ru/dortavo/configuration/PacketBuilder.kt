package ru.dortavo.configuration

import com.google.protobuf.MessageLite
import java.util.concurrent.atomic.AtomicLong
import ru.dortavo.components.network.websocket.entities.Packet
import ru.dortavo.configuration.proto.PostRequest
import ru.dortavo.configuration.proto.SendCookiesRequest

/**
 * Builds one request packet: the kind sets the command id, optional_a carries the dataset, post,
 * image or element number, and every packet gets a new request id (echoed by the server, so the
 * reply finds its request).
 */
class PacketBuilder {

    /**
     * The packet kinds and their command ids on the wire.
     */
    enum class PacketType(val commandId: Short) {
        start(1),
        cookie(2),
        post(3),
        dataset(4),
        image(5),
        element(6)
    }

    var packetType: PacketType = PacketType.dataset

    private var optionalA = 0

    private var payload: ByteArray? = null

    fun setOptionalA(value: Int) = apply { optionalA = value }

    fun setPayload(bytes: ByteArray) = apply { payload = bytes }

    fun build(): Packet {
        val requestId = nextRequestId.incrementAndGet()
        return Packet().apply {
            setCommand_ID(packetType.commandId)
            setSequence_number((requestId and 0x7FFF).toShort())
            setRequest_id(requestId)
            setOptional_a(optionalA)
            this@PacketBuilder.payload?.let { setPayload(it) }
        }
    }

    /**
     * A cookie packet for a SendCookiesRequest, a post packet (the post number from its
     * dataset_id) for a PostRequest.
     */
    fun build(message: MessageLite): Packet {
        when (message) {
            is SendCookiesRequest -> packetType = PacketType.cookie
            is PostRequest -> {
                packetType = PacketType.post
                setOptionalA(message.datasetId.toInt())
            }
            else -> throw IllegalArgumentException("no packet kind for ${message.javaClass.name}")
        }
        return setPayload(message.toByteArray()).build()
    }

    companion object {
        private val nextRequestId = AtomicLong()
    }
}
