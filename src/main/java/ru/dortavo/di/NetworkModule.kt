/*
 * Builds the network stack for dependency wiring. A device id and the shared cookie emitter feed
 * both the cookie store and the web socket manager. The socket client is wrapped by an interceptor
 * on the HTTP client that backs Retrofit and the BelApi service. A separate OkHttp client for the
 * socket is assembled from the TLS provider's socket factory and trust manager, plus the host
 * check below. Queue and cache managers are layered on the socket client. The cookie emitter is a
 * BehaviorSubject, so one instance must reach both consumers, and later subscribers get the latest
 * CookieModel.
 */
package ru.dortavo.di

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory

import ru.dortavo.components.cookies.ICookies
import ru.dortavo.components.network.defaultConnectionPool
import ru.dortavo.components.network.okHttpUnsafe
import ru.dortavo.components.network.TLSProvider
import ru.dortavo.components.network.info.NetworkInfoProvider
import ru.dortavo.components.network.info.NetworkInfoProviderImpl
import ru.dortavo.components.network.websocket.WebSocketClient
import ru.dortavo.components.network.websocket.WebSocketInterceptor
import ru.dortavo.components.network.websocket.converters.BitmapConverterFactory
import ru.dortavo.components.utils.cacheBox.CookieModel
import ru.dortavo.configuration.converters.EnvelopeConverterFactory
import ru.dortavo.core.utils.getMD5
import ru.dortavo.network.ApiClient
import ru.dortavo.network.BelApi
import ru.dortavo.network.websocket.WebSocketManager
import ru.dortavo.network.websocket.converters.BelApiPacketConverter
import ru.dortavo.storage.Cookies
import ru.dortavo.synnaps.network.cache.CacheManager
import ru.dortavo.synnaps.network.cache.CacheManagerDB
import ru.dortavo.synnaps.network.logix.Logix
import ru.dortavo.synnaps.network.queuemanager.QueueManager

import templates.LanguageConstants

class NetworkModule(private val context: Context) {

    companion object {
        /**
         * Evaluated once when the class loads; for example, SDK 30, device "x" and release "11"
         * give "android/sdk30_x/11".
         */
        private val DEVICE_INFO = "android/sdk${Build.VERSION.SDK_INT}_${Build.DEVICE}/${Build.VERSION.RELEASE}"

        /**
         * The backend's web socket address; the system property "ws.url" overrides it, e.g. with a
         * replacement server on this machine for runs and tests.
         */
        private fun wsUrl(): String = System.getProperty("ws.url") ?: "wss://ws.example/ws/"
    }

    /**
     * Passes the same two literal values that webSocketManager hands to WebSocketManager, so they
     * should be changed together.
     */
    fun provideSharedPreference(emitter: BehaviorSubject<CookieModel>, deviceId: String) =
            Cookies(context, emitter, "2.8.21", 350, deviceId)

    fun apiClient(cookies: ICookies, n: NetworkInfoProvider, api: BelApi) = ApiClient(n, cookies, api)

    fun cookiesEmitter() = BehaviorSubject.create<CookieModel>()

    fun api(retrofit: Retrofit): BelApi = retrofit.create(BelApi::class.java)

    fun webSocketInterceptor(wm: WebSocketClient) =WebSocketInterceptor(wm, converter = BelApiPacketConverter)

    /**
     * callTimeout bounds the whole call, so at 15 seconds it ends a call before the 60-second
     * connect or read limits are reached. pingInterval sends a ping every 10 seconds on web
     * sockets made by this client.
     */
    fun okHttpClient(interceptor: WebSocketInterceptor): OkHttpClient =
            OkHttpClient()
                    .newBuilder()
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .connectionPool(defaultConnectionPool)
                    .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                    .callTimeout(15L, TimeUnit.SECONDS)
                    .pingInterval(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .build()

    fun okHttpClientUnsafe(): OkHttpClient = okHttpUnsafe()

    fun networkInfoProvider(c: Context): NetworkInfoProvider = NetworkInfoProviderImpl(c)

    fun okHttpClientWebSocket(
            hostnameVerifier: HostnameVerifier,
            factory: SSLSocketFactory,
            trustManager: X509TrustManager
    ): OkHttpClient =
            OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectionPool(defaultConnectionPool)
                    .sslSocketFactory(factory, trustManager)
                    .hostnameVerifier(hostnameVerifier)
                    .build()

    fun trustManager(tlsProvider: TLSProvider): X509TrustManager = tlsProvider.getTrustManager()

    fun sslSocketFactory(tlsProvider: TLSProvider): SSLSocketFactory = tlsProvider.getSSLSocketFactory()

    // Verifies the session against the configured websocket host rather than the requested one
    fun hostnameVerifier(): HostnameVerifier =
            HostnameVerifier { s, sslSession ->
                val hv = HttpsURLConnection.getDefaultHostnameVerifier()
                // The host is parsed again on every check, so a changed ws.url property applies to
                // later handshakes.
                val host = Uri.parse(wsUrl()).host
                hv.verify(host, sslSession)
            }

    /**
     * The !! turns a null result from getInstance into a NullPointerException when this object is
     * built.
     */
    fun tlsProvider(c: Context): TLSProvider = TLSProvider.getInstance(c, emptyArray())!!

    /**
     * Retrofit asks converter factories in the order they were added, so bitmap and envelope
     * conversion are tried before protobuf. The call adapter subscribes each call on the io
     * scheduler.
     */
    fun retrofit(httpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl("http://www.google.ru")
                    .client(httpClient)
                    .addConverterFactory(BitmapConverterFactory.create())
                    .addConverterFactory(EnvelopeConverterFactory.create())
                    .addConverterFactory(ProtoConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()

    fun webSocketManager(
            e: BehaviorSubject<CookieModel>,
            client: OkHttpClient,
            r: Request,
            deviceID: String,
            c: Context
    ): WebSocketClient =
            WebSocketManager(
                    e,
                    client,
                    r,
                    c,
                    deviceID,
                    "2.8.21",
                    350
            )

    /**
     * wsUrl is read when the request is built. When s is null, the request still carries the UID
     * header, but with an empty value.
     */
    fun request(s: String?): Request =
            Request.Builder()
                    .addHeader("Synapps-Device", DEVICE_INFO)
                    .addHeader("Synapps-Device-UID", s ?: "")
                    .addHeader("Synapps-Version", "1.0")
                    .url(wsUrl())
                    .build()

    @SuppressLint("HardwareIds")
    fun deviceId(c: Context): String {
        val secure = Settings.Secure.getString(c.contentResolver, Settings.Secure.ANDROID_ID)
        // The raw ANDROID_ID is not returned; only its MD5 digest is used as the device id.
        return getMD5(secure)
    }

    fun queueManager(webSocketManager: WebSocketClient) = QueueManager(webSocketManager)

    /**
     * The cache manager is layered on the queue manager and the cookies. Logix and
     * LanguageConstants come from their shared getInstance() objects instead of being injected.
     */
    fun cacheManager(
            queueManager: QueueManager,
            cookies: ICookies
    ): CacheManager = CacheManagerDB(
            queueManager,
            cookies,
            Logix.getInstance(),
            LanguageConstants.getInstance())
}
