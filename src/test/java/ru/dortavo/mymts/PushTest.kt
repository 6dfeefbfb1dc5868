package ru.dortavo.mymts

import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.firebase.messaging.RemoteMessage
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.applications.ApplicationsFragment
import ru.dortavo.screen.home.HomeFragment

/**
 * Job 36: the push service delivers a push to FirebaseMessagingMasterService while the app runs
 * logged in; its notification's tap opens RedirectActivity, which opens the push's deep link in
 * MainActivity. The receipt and the opening are posted (p 176) to the replacement server, and a
 * new push token reaches it as a cookie.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val phone = "375291234567"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ReplacementServer
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("Home") { screen() is HomeFragment }
    }

    @After
    fun tearDown() {
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    private fun screen(): Fragment? =
        activity.get().supportFragmentManager.findFragmentById(R.id.main_fragment)?.takeIf { it.isResumed }

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what; screen: ${screen()}")
    }

    /** The push events (p 176) the server keeps with the subscriber, as "code id". */
    private fun events(): List<String> = synchronized(server.data().root()) {
        server.data().subscriber(phone)!!.getAsJsonArray("offerEvents")
            ?.map { it.asJsonObject.let { e -> e.get("code").asString + " " + e.get("id").asString } }.orEmpty()
    }

    @Test
    fun campaignPushShowsNotificationAndItsTapOpensTheScreen() {
        val service = Robolectric.buildService(FirebaseMessagingMasterService::class.java).create().get()
        val push = RemoteMessage.Builder("1234567890@fcm.googleapis.com")
            .setMessageId("0:1")
            .setData(mapOf(
                "title" to "Our other apps",
                "body" to "TV and music for subscribers",
                "click_action" to "mts-by://screen/1516",
                "syn" to """{"tag":"SASMA","id":"777"}"""
            ))
            .build()
        service.onMessageReceived(push)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Our other apps", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        waitFor("the receipt") { "35 777" in events() }

        // the tap: RedirectActivity opens the link after 1.5 s, and MainActivity comes to the front with it
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        activity.pause()
        redirect.setup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val link = shadowOf(app).nextStartedActivity
        assertEquals("mts-by://screen/1516", link.dataString)
        redirect.pause().stop()
        activity.newIntent(link).resume()

        waitFor("the push's screen") { screen() is ApplicationsFragment }
        waitFor("the opening") { "36 777" in events() }
    }

    @Test
    fun newTokenReachesTheServerAsCookie() {
        val service = Robolectric.buildService(FirebaseMessagingMasterService::class.java).create().get()
        service.onNewToken("fcm-token-42")

        waitFor("the stored token") {
            synchronized(server.data().root()) {
                server.data().root().getAsJsonArray("pushTokens")?.any {
                    it.asJsonObject.get("token").asString == "fcm-token-42" && it.asJsonObject.get("phone").asString == phone
                } == true
            }
        }
    }
}
