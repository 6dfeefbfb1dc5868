/*
 * Builds BelApi the way NetworkModule wires it, but over a fake WebSocketClient whose send answers
 * at once with hand-built reply bytes, so each call goes through the app's interceptor, Retrofit
 * and converter chain. Each test's Socket lambda receives the request Packet and puts the payload
 * behind a header that echoes the request's sequence number, optional_a and request_id. The tests
 * then check both sides: the request that went out (its command, and the dataset id in optional_a)
 * and the model or error that came back, including the static backendExceptionEmitter broadcast
 * when the status marks an error.
 */
package ru.dortavo.network.websocket.converters

import android.app.Application
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dortavo.components.network.websocket.WebSocketClient
import ru.dortavo.components.network.websocket.entities.Message
import ru.dortavo.components.network.websocket.entities.Packet
import ru.dortavo.configuration.proto.Dataset
import ru.dortavo.configuration.proto.DatasetResponse
import ru.dortavo.configuration.proto.DatasetRow
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.CurrentAccountMain
import ru.dortavo.data.model.DataCounterItem
import ru.dortavo.di.NetworkModule
import ru.dortavo.network.BelApi

/**
 * A reply packet, made from the bytes the socket receives, goes through the app's converters
 * (BelApiPacketConverter, EnvelopeConverter, ModelFactory) into what the BelApi caller gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelApiPacketConverterTest {

    /** The socket's side: answers each request packet with the bytes [reply] makes for it. */
    private class Socket(val reply: (Packet) -> ByteArray) : WebSocketClient {
        /**
         * Every request packet handed to send, in call order; the tests use single() to assert
         * that exactly one request went out per API call.
         */
        val sent = mutableListOf<Packet>()
        /**
         * send returns the reply packet directly rather than through a received frame, so the
         * whole exchange completes inside this one call.
         */
        override fun send(request: Packet): Packet {
            sent += request
            // as OkHttpWebSocketClient.onMessage reads a binary frame
            return Packet(ByteBuffer.wrap(reply(request)))
        }
        /**
         * The remaining members do nothing or return fixed values, so lifecycle, messaging and
         * cookie invalidation have no effect in these tests.
         */
        override fun start() {}
        override fun handleError(t: Throwable) {}
        override fun buildPacket() = Packet()
        override fun sendMessage(message: Message) = false
        override fun stop() {}
        override fun release() {}
        override fun needInvalidateOnCookieChanged(cookie: String) = false
        override fun needInvalidateOnOpen(cookie: String) = false
    }

    /** The bytes of a reply: the 40-byte big-endian header echoing the request, then the payload. */
    private fun replyBytes(request: Packet, command: Short, status: Short, payload: ByteArray): ByteArray =
        ByteBuffer.allocate(40 + payload.size).order(ByteOrder.BIG_ENDIAN)
            .putShort(40).putShort(command).putShort(status).putShort(request.sequence_number.toShort())
            .putLong(request.optional_a).putLong(0).putLong(0).putLong(request.request_id)
            .put(payload).array()

    /**
     * Each vararg row becomes one DatasetRow with its strings as fields, in order;
     * datasetReply(135, rowA, rowB) gives a dataset with id 135 and two rows.
     */
    private fun datasetReply(id: Long, vararg rows: List<String>): ByteArray {
        val dataset = Dataset.newBuilder().setDatasetId(id)
        rows.forEach { dataset.addRows(DatasetRow.newBuilder().addAllFields(it)) }
        return DatasetResponse.newBuilder().setDataset(dataset).build().toByteArray()
    }

    /** BelApi as NetworkModule builds it, over the given socket. */
    private fun api(socket: Socket): BelApi {
        // NetworkModule gets the Robolectric application as its context, and the fake socket
        // enters the chain at the interceptor, below OkHttp, Retrofit and the API.
        val module = NetworkModule(RuntimeEnvironment.getApplication())
        return module.api(module.retrofit(module.okHttpClient(module.webSocketInterceptor(socket))))
    }

    @Test
    fun datasetReplyFillsTheModelByDataSetId() {
        // The model is filled by position: index 0 gives balanceUnit, 1 minutes, 4 internet, 9
        // smsInfo and 15 smsUnit, while index 11 ("2") is parsed into the Int internetId.
        val row = listOf("BYN", "240", "300", "min left", "7.5", "10", "GB left", "45", "50", "SMS left",
            "1", "2", "3", "min", "GB", "SMS")
        // Command 4 with status 0 carries a DatasetResponse whose dataset id is 183.
        val socket = Socket { request -> replyBytes(request, 4, 0, datasetReply(183, row)) }

        // blockingGet returns once the reply has been converted; because the fake socket answers
        // inside send, no network wait is involved.
        val main = api(socket).getCurrentAccountMain().blockingGet()

        // The request must carry command 4 and hold the wanted dataset id, 183, in optional_a, the
        // same field the reply header copies back.
        val request = socket.sent.single()
        assertTrue(request.isCmdRequest(4))
        assertEquals(183L, request.optional_a)
        assertEquals("BYN", main.balanceUnit)
        assertEquals("240", main.minutes)
        assertEquals("7.5", main.internet)
        assertEquals("SMS left", main.smsInfo)
        assertEquals(2, main.internetId)
        assertEquals("SMS", main.smsUnit)
        // fields past the row's end keep their defaults
        assertEquals(null, main.availableCountersCount)
    }

    @Test
    fun datasetRowsFillAListOfModels() {
        // Two rows of seven fields each; the last field "0" becomes isUnlimited false in the first
        // row, and "true" becomes true in the second.
        val socket = Socket { request ->
            replyBytes(request, 4, 0, datasetReply(135,
                listOf("1018", "7.5", "10", "Internet", "GB", "12", "0"),
                listOf("1", "240", "300", "Minutes", "min", "11", "true")))
        }

        val counters: List<DataCounterItem> = api(socket).getAllCounters().blockingGet()

        // 135 is the dataset id that getAllCounters requests.
        assertEquals(135L, socket.sent.single().optional_a)
        assertEquals(2, counters.size)
        // The expected item is built from the first row's parsed values: the Int id, two floats,
        // title, unit, the Int 12 and the flag.
        assertEquals(DataCounterItem(1018, 7.5f, 10f, "Internet", "GB", 12, false), counters[0])
        assertEquals("Minutes", counters[1].groupTitle)
        assertTrue(counters[1].isUnlimited)
    }

    @Test
    fun errorReplyReachesTheCallerAsBackendException() {
        // Status 5 in the header marks the payload as an ErrorResponse rather than a
        // DatasetResponse, and its message becomes the exception's message.
        val error = ErrorResponse.newBuilder().setMessage("session is not valid").build().toByteArray()
        val socket = Socket { request -> replyBytes(request, 4, 5, error) }
        // The test observer subscribes to the static emitter before the call, so it is attached
        // when the error is published.
        val broadcast = BelApiPacketConverter.backendExceptionEmitter.test()

        // test() is used instead of blockingGet so that the error is recorded rather than thrown.
        val observer = api(socket).getCurrentAccountMain().test()

        // await caps the wait at ten seconds; the assertions then run on whatever has arrived.
        observer.await(10, TimeUnit.SECONDS)
        observer.assertError { it is BackendException && it.code == 5 && it.message == "session is not valid" }
        // MainPresenter logs out on code 5 from this broadcast
        broadcast.assertValue { it.code == 5 }
        // Disposing detaches the observer from the static emitter so that it does not outlive this
        // test.
        broadcast.dispose()
    }
}
