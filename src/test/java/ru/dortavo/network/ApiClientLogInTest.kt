/*
 * Builds the network stack by calling NetworkModule's provider methods by hand in dependency
 * order. It then drives AuthInteractor.authorize against a ReplacementServer started on a free
 * port. Setup shares one cookies emitter and one device id among the cookie store, the web socket
 * manager and its request. As a result, the session cookie the server sets lands in the same
 * ICookies the assertions read. One test expects a login to store the session and the authorized
 * flag; the other expects a BackendException and no session.
 */
package ru.dortavo.network

import android.app.Application
import android.provider.Settings
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dortavo.components.cookies.ICookies
import ru.dortavo.data.exception.BackendException
import ru.dortavo.di.NetworkModule
import ru.dortavo.domain.storage.StorageDataProvider
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.authorize.AuthRepository
import ru.dortavo.screen.authorize.phone.AuthInteractor

/**
 * The login screen's call (AuthInteractor -> AuthRepository -> ApiClient.post 108) over the
 * ApiClient that NetworkModule builds, against the replacement server on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientLogInTest {

    private lateinit var server: ReplacementServer
    private lateinit var cookies: ICookies
    private lateinit var interactor: AuthInteractor

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port. startAndWait returns the bound port, which
        // goes into the ws.url property before any of the module's providers run.
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")

        // wired as DaggerAppComponent wires NetworkModule's providers
        val context = RuntimeEnvironment.getApplication()
        // a device has an id; Robolectric's has none until it is set
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val module = NetworkModule(context)
        val emitter = module.cookiesEmitter()
        val deviceId = module.deviceId(context)
        cookies = module.provideSharedPreference(emitter, deviceId)
        val tls = module.tlsProvider(context)
        val socketClient = module.okHttpClientWebSocket(
            module.hostnameVerifier(), module.sslSocketFactory(tls), module.trustManager(tls))
        // The API's OkHttp client is built around webSocketInterceptor(socket), so the socket
        // manager must exist before the retrofit client and the api.
        val socket = module.webSocketManager(emitter, socketClient, module.request(deviceId), deviceId, context)
        val api = module.api(module.retrofit(module.okHttpClient(module.webSocketInterceptor(socket))))
        val apiClient = module.apiClient(cookies, module.networkInfoProvider(context), api)
        interactor = AuthInteractor(StorageDataProvider(cookies), AuthRepository(apiClient))
    }

    @After
    fun tearDown() {
        // Clearing the property and stopping the server let the next test start with its own
        // server and URL.
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    @Test
    fun logInStoresTheSessionCookie() {
        // blockingAwait returns false if the call has not completed within 20 seconds, so a hang
        // fails the test instead of blocking it.
        assertTrue(interactor.authorize("375291234567", "secret1").blockingAwait(20, TimeUnit.SECONDS))

        val session = cookies.get("session_id", "")
        // The server maps the stored session id back to the phone, which ties the cookie to this
        // login.
        assertEquals("375291234567", server.data().sessionPhone(session))
        assertEquals("1", cookies.get("user_authorized", ""))
    }

    @Test
    fun wrongPasswordBringsTheErrorToTheCaller() {
        val observer = interactor.authorize("375291234567", "wrong").test()

        observer.await(20, TimeUnit.SECONDS)
        observer.assertError { it is BackendException && it.code == 1000 }
        // The "" default reads back unchanged, showing that the failed login stored no session
        // cookie.
        assertEquals("", cookies.get("session_id", ""))
    }
}
