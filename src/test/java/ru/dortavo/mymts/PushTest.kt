package ru.dortavo.mymts

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.screen.RunningApp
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
    @get:Rule
    val run = RunningApp()
    private val app get() = run.app
    private val server get() = run.server

    @Before
    fun setUp() {
        run.startLoggedIn(phone)
        run.waitFor("Home") { run.screen() is HomeFragment }
    }

    /** The push events (p 176) the server keeps with the subscriber, as "code id". */
    private fun events(): List<String> = synchronized(server.data().root()) {
        run.subscriber(phone).getAsJsonArray("offerEvents")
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
        run.waitFor("the receipt") { "35 777" in events() }

        // the tap: RedirectActivity opens the link after 1.5 s, and MainActivity comes to the front with it
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        run.controller.pause()
        redirect.setup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val link = shadowOf(app).nextStartedActivity
        assertEquals("mts-by://screen/1516", link.dataString)
        redirect.pause().stop()
        run.controller.newIntent(link).resume()

        run.waitFor("the push's screen") { run.screen() is ApplicationsFragment }
        run.waitFor("the opening") { "36 777" in events() }
    }

    @Test
    fun newTokenReachesTheServerAsCookie() {
        val service = Robolectric.buildService(FirebaseMessagingMasterService::class.java).create().get()
        service.onNewToken("fcm-token-42")

        run.waitFor("the stored token") {
            synchronized(server.data().root()) {
                server.data().root().getAsJsonArray("pushTokens")?.any {
                    it.asJsonObject.get("token").asString == "fcm-token-42" && it.asJsonObject.get("phone").asString == phone
                } == true
            }
        }
    }
}
