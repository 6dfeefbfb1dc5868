package ru.dortavo.components.network.websocket

import okhttp3.Interceptor
import okhttp3.Response
import ru.dortavo.components.network.websocket.converters.PacketConverter

/**
 * Implementation of [Interceptor] which bridges to [WebSocketClient].
 *
 * @property wm Web socket client.
 * @property converter Binary data converter.
 */
class WebSocketInterceptor(
    private val wm: WebSocketClient,
    private val converter: PacketConverter
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val req = converter.convert(request)
        // The call never reaches chain.proceed. The request travels as a packet over the web
        // socket, and this blocks until its reply arrives.
        val res = wm.send(req)
        return converter.convert(request, res)
    }
}
