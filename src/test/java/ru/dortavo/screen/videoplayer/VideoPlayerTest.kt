package ru.dortavo.screen.videoplayer

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import by.mts.client.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dortavo.mymts.MainActivity
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.tutorialplayer.TutorialPlayerFragment

/**
 * The promo video player (job 33) from the program's start: a logged-in subscriber follows a deep
 * link to 15000; the replacement server answers the stored promo and serves its video on loopback.
 * The player's own thread works on Robolectric's clock, which run.waitFor moves.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @get:Rule
    val run = RunningApp()
    private val app get() = run.app

    /** As run.startLoggedIn, but MainActivity starts from the link. */
    private fun open(link: String): MainActivity {
        run.logIn("375291234567")
        return run.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun MainActivity.player(): Player? = findViewById<PlayerView>(R.id.playerView)?.player

    @Test
    fun deepLinkPlaysTheStoredPromoAndItsLinkOpens() {
        val activity = open("mts-by://screen/15000?video_id=spring")
        run.waitFor { activity.player()?.playbackState == Player.STATE_READY }

        val player = activity.player()!!
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/promo.mp4"))
        // The length comes from the MP4 the server sent: the player read it.
        assertEquals(2000L, player.duration)

        run.waitFor { player.playbackState == Player.STATE_ENDED }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llPlayerVideoEndBtns).visibility)
        activity.findViewById<View>(R.id.btnDetail).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("mts-by://screen/3022", started.dataString)
    }

    @Test
    fun tutorialLoadsItsFirstSlide() {
        open("mts-by://screen/15001?tutorial_id=start")
        val slides = run.waitFor { (run.screen() as? TutorialPlayerFragment)?.presenter?.getTutorialData()?.takeIf { it.isNotEmpty() } }

        // The progress bar tells of its first step too, so the first slide's image is fetched.
        run.waitFor("the first slide's image") { slides[0].image }
    }

    @Test
    fun unknownPromoShowsTheErrorAndLeaves() {
        val activity = open("mts-by://screen/15000?video_id=autumn")
        run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.alert_dialog_title),
            dialog.findViewById<TextView>(R.id.alert_dialog_title).text.toString())
        run.waitFor { activity.findViewById<View>(R.id.playerView) == null }
    }
}
