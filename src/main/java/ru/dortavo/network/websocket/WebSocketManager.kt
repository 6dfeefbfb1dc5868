/*
 * Builds the cookie-sync packet for the WebSocket client and answers which cookie field names
 * should trigger invalidation. buildPacket reads the cookie map from Cookies, filters it, logs the
 * kept keys, and wraps a SendCookiesRequest in a Packet through PacketBuilder. The two predicates
 * are plain name checks used by the base class.
 */
package ru.dortavo.network.websocket

import android.content.Context
import android.util.Log

import io.reactivex.subjects.BehaviorSubject

import okhttp3.OkHttpClient
import okhttp3.Request

import ru.dortavo.components.network.websocket.WebSocketClientImpl
import ru.dortavo.components.network.websocket.entities.Packet
import ru.dortavo.components.utils.cacheBox.CookieModel
import ru.dortavo.configuration.PacketBuilder
import ru.dortavo.configuration.proto.SendCookiesRequest
import ru.dortavo.storage.Cookies

class WebSocketManager(
    emitter: BehaviorSubject<CookieModel>,
    mClient: OkHttpClient, mRequest: Request,
    private val context: Context,
    private val deviceId: String,
    private val versionName: String,
    private val versionCode: Int
) : WebSocketClientImpl(emitter, mClient, mRequest) {

    /**
     * The returned Packet is whatever PacketBuilder makes of the built request, with the filtered
     * map as its cookies.
     */
    override fun buildPacket(): Packet {
        val sendCookiesRequest = SendCookiesRequest.newBuilder()

        // Local-only cookies and the counter list are not sent to the server
        val list = Cookies(context, emitter, versionName, versionCode, deviceId).getAll()
            .filter {
                // Example: keys session_id, local_avatar and " counter_ids " leave only
                // session_id. The trim catches padded counter_ids, but startsWith is
                // case-sensitive, so "Local_x" would still be sent.
                !it.key.startsWith("local") && it.key.trim() != "counter_ids"
            }
        // Only key names are logged, one per line in brackets; values are not written here.
        Log.d(
            "WebSocketManager",
            "SendCookiesRequest:\n${list.keys.joinToString("\n") { "[$it]" }}"
        )
        sendCookiesRequest.putAllCookies(list)

        return PacketBuilder().build(sendCookiesRequest.build())
    }

    /**
     * Returns true for exactly four names, compared exactly, so case or whitespace variants give
     * false.
     */
    override fun needInvalidateOnCookieChanged(field: String): Boolean {
        return (field == "session_id"
                || field == "lang"
                || field == "user_authorized"
                || field == "phone")
    }

    /**
     * Narrower than the cookie-change check: only session_id returns true.
     */
    override fun needInvalidateOnOpen(field: String): Boolean {
        return field == "session_id"
    }

    companion object
}
