package ru.dortavo.screen.videoplayer

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import by.mts.client.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer

/**
 * The promo video player (job 33) from the program's start: a logged-in subscriber follows a deep
 * link to 15000; the replacement server answers the stored promo and serves its video on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(link: String): MainActivity {
        val phone = "375291234567"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
    }

    /** Lets the clock run too: the player's own thread works on Robolectric's clock. */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met in time")
    }

    private fun MainActivity.player(): Player? = findViewById<PlayerView>(R.id.playerView)?.player

    @Test
    fun deepLinkPlaysTheStoredPromoAndItsLinkOpens() {
        val activity = open("mts-by://screen/15000?video_id=spring")
        waitFor { activity.player()?.playbackState == Player.STATE_READY }

        val player = activity.player()!!
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/promo.mp4"))
        // The length comes from the MP4 the server sent: the player read it.
        assertEquals(2000L, player.duration)

        waitFor { player.playbackState == Player.STATE_ENDED }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llPlayerVideoEndBtns).visibility)
        activity.findViewById<View>(R.id.btnDetail).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("mts-by://screen/3022", started.dataString)
    }

    @Test
    fun unknownPromoShowsTheErrorAndLeaves() {
        val activity = open("mts-by://screen/15000?video_id=autumn")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.alert_dialog_title),
            dialog.findViewById<TextView>(R.id.alert_dialog_title).text.toString())
        waitFor { activity.findViewById<View>(R.id.playerView) == null }
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
            System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(1000)
            System.clearProperty("ws.url")
        }
    }
}
