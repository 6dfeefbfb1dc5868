/*
 * Translates between OkHttp requests and responses and WebSocket Packets. The URL path without its
 * leading slash picks the packet type, and a header named after the path supplies optional_a. On
 * the way back, a nonzero command_status becomes a thrown BackendException, also published on
 * backendExceptionEmitter when the reply matches the request's dataset header. Otherwise the
 * payload is wrapped in a 200 response.
 */
package ru.dortavo.network.websocket.converters

import io.reactivex.subjects.PublishSubject

import java.io.IOException

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import ru.dortavo.components.network.websocket.converters.PacketConverter
import ru.dortavo.components.network.websocket.entities.Packet
import ru.dortavo.configuration.PacketBuilder
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.exception.BackendException

import timber.log.Timber

object BelApiPacketConverter : PacketConverter {

    /**
     * PublishSubject replays nothing: subscribers see only exceptions raised after they subscribe.
     */
    val backendExceptionEmitter = PublishSubject.create<BackendException>()

    override fun convert(request: Request, packet: Packet): Response {
        // encodedPath always starts with "/", so ".../post" yields "post".
        val path = request.url.encodedPath.drop(1)
        // Any nonzero status is an error, and it is checked before the path, so an error reply
        // throws even for an unknown path.
        if (packet.command_status != 0) {
            // On error the payload is parsed as an ErrorResponse protobuf.
            val build = ErrorResponse.newBuilder().mergeFrom(packet.payload).build()
            val exception = BackendException(build, packet.command_status)
            Timber.e(exception)
            // A missing header gives 0. Example: header "5" with optional_a 5 publishes, while
            // non-dataset requests compare 0 with optional_a.
            val dataset = request.header("dataset")?.toLong() ?: 0
            if (dataset == packet.optional_a) {
                backendExceptionEmitter.onNext(exception)
            }

            // Thrown in every error case, whether or not it was published.
            throw exception
        }
        // These branches only log. start and image pass silently, and any other path fails with
        // IOException.
        when (path) {
            "dataset" -> {
                Timber.d(
                    "dataset=%s, requestId=%s, status=%s",
                    packet.optional_a,
                    packet.request_id.toString(),
                    packet.command_status
                )
            }
            "cookie" -> {
                Timber.d(
                    "cookie , requestId=%s, status=%s",
                    packet.request_id.toString(),
                    packet.command_status
                )
            }
            "post" -> {
                Timber.d(
                    "post=%s, requestId=%s, status=%s",
                    packet.optional_a,
                    packet.request_id.toString(),
                    packet.command_status
                )
            }
            "start" -> {
            }
            "image" -> {
            }
            else -> {
                throw IOException("unknown path")
            }
        }
        // The raw payload becomes the body of a 200 HTTP/1.1 response with no media type, so
        // callers can decode it like an HTTP reply.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("")
            .body(packet.payload.toResponseBody(null))
            .build()
    }

    /**
     * Reverse direction, using the same path-to-type mapping as the response side.
     */
    override fun convert(request: Request): Packet {
        val builder = PacketBuilder()
        val path = request.url.encodedPath.drop(1)
        when (path) {
            "cookie" -> {
                builder.packetType = PacketBuilder.PacketType.cookie
                // The body is copied into an okio Buffer; a null body leaves it empty, giving an
                // empty payload.
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                builder.setPayload(buffer.readByteArray())
                return builder.build()
            }
            "post" -> {
                builder.packetType = PacketBuilder.PacketType.post
                // A missing "post" header gives 0, and a non-numeric value makes toInt throw
                // NumberFormatException.
                builder.setOptionalA(request.header("post")?.toInt() ?: 0)
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                builder.setPayload(buffer.readByteArray())
                return builder.build()
            }
            "start" -> {
                builder.packetType = PacketBuilder.PacketType.start
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                builder.setPayload(buffer.readByteArray())
                return builder.build()
            }
            "image" -> {
                // image and dataset packets carry no payload, only the number from their
                // same-named header.
                builder.packetType = PacketBuilder.PacketType.image
                builder.setOptionalA(request.header("image")?.toInt() ?: 0)
                return builder.build()
            }
            "dataset" -> {
                builder.packetType = PacketBuilder.PacketType.dataset
                builder.setOptionalA(request.header("dataset")?.toInt() ?: 0)
                return builder.build()
            }
        }
        // Reached only when no branch returned.
        throw IOException("unknown path $path")
    }
}
