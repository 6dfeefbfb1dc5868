/*
 * Builds the real cache manager from NetworkModule's provider methods, with its websocket pointed
 * at a local replacement server. It then asks for an element and an image and checks what comes
 * back. Answers arrive through the ICallback, which puts each one into a blocking queue. Each test
 * polls that queue for up to 20 seconds, so a failure() arrives as the string "failure" and fails
 * the cast, and a missing answer arrives as null.
 */
package ru.dortavo.synnaps.network.cache

import android.app.Application
import android.provider.Settings
import android.graphics.Bitmap
import java.nio.file.Paths
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dortavo.configuration.proto.Element
import ru.dortavo.di.NetworkModule
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.synnaps.ICallback
import templates.ExtElement

/**
 * The server-built screens' cache (CacheManagerDB, as NetworkModule builds it) gets a screen's
 * Element and an image from the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheManagerDBTest {

    private lateinit var server: ReplacementServer
    private lateinit var cacheManager: CacheManager
    private val answers = LinkedBlockingQueue<Any>()
    private val callback = object : ICallback {
        override fun success(data: Any) {
            answers += data
        }

        override fun failure() {
            answers += "failure"
        }
    }

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        // Port 0 lets the server choose a free port, which startAndWait returns. The property is
        // set before any of the module's providers below run.
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        val context = RuntimeEnvironment.getApplication()
        // a device has an id; Robolectric's has none until it is set
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The order follows the providers' inputs. The cookie emitter and device id feed both the
        // cookie store and the websocket manager, the TLS provider feeds the socket client, and
        // the queue manager wraps the socket for the cache manager.
        val module = NetworkModule(context)
        val emitter = module.cookiesEmitter()
        val deviceId = module.deviceId(context)
        val cookies = module.provideSharedPreference(emitter, deviceId)
        val tls = module.tlsProvider(context)
        val socketClient = module.okHttpClientWebSocket(
            module.hostnameVerifier(), module.sslSocketFactory(tls), module.trustManager(tls))
        val socket = module.webSocketManager(emitter, socketClient, module.request(deviceId), deviceId, context)
        cacheManager = module.cacheManager(module.queueManager(socket), cookies)
    }

    @After
    fun tearDown() {
        System.clearProperty("ws.url")
        // Clearing ws.url keeps this server's address out of later tests in the same JVM.
        server.stop(1000)
    }

    @Test
    fun onboardingsLastSlideGoesOnToTheLoginScreen() {
        cacheManager.getElement(3359, callback)

        val element = answers.poll(20, TimeUnit.SECONDS) as Element
        assertEquals(3359L, element.elementId)
        // The pager is the first configuration of the first child of the element's first
        // configuration, and it must hold the three slides.
        val pager = element.getConfigurations(0).getChildren(0).getConfigurations(0)
        assertEquals(3, pager.childrenCount)
        // The button is the first configuration of the last child on the third slide; single()
        // fails if that button has no click event or more than one.
        val button = pager.getChildren(2).getConfigurations(0).childrenList.last().getConfigurations(0)
        val click = button.eventsList.single { it.type == ExtElement.EVENT_CLICK }
        // SET_COOKIE tutorial_passed = 1, then SHOW_SCREEN 3415 as a new root
        assertEquals(listOf(4, 1), click.actionsList.map { it.type })
        assertEquals(listOf("tutorial_passed", "1"), click.getActions(0).bindingsList.map { it.value })
        assertEquals(listOf("3415", "1"), click.getActions(1).bindingsList.map { it.value })
    }

    @Test
    fun anImageComesAsABitmap() {
        cacheManager.getImage(33591, callback)

        val image = answers.poll(20, TimeUnit.SECONDS) as Bitmap
        assertEquals(320, image.width)
    }
}
