package ru.dortavo.screen.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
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
import ru.dortavo.components.views.OptionView
import ru.dortavo.components.views.SimpleRatingBar
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer

/**
 * Home (jobs 6 and 35) from the program's start: a logged-in subscriber opens MainActivity, which
 * shows Home with the data the replacement server answers from stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs the subscriber in as a finished login leaves it (session cookies), then starts the app. */
    private fun startLoggedIn(phone: String, launches: Int = 0): MainActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val session = server.data().openSession(phone)
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", session)
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        app.getSharedPreferences("metrica", 0).edit()
            .putInt("countLaunch", launches)
            .putLong("appInstallTimestamp", 1L)
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.header) != null }
        return activity
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not met in time")
    }

    private fun MainActivity.text(include: Int, id: Int): String =
        findViewById<View>(include).findViewById<TextView>(id).text.toString()

    private fun MainActivity.counterAmounts(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rvCounters)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAmount).text.toString() }
    }

    @Test
    fun homeShowsStoredBalanceTariffAndCounters() {
        val activity = startLoggedIn("375291234567")
        waitFor { activity.text(R.id.header, R.id.tvBalance) != "" && activity.counterAmounts().size == 3 }

        assertEquals("12,50", activity.text(R.id.header, R.id.tvBalance))
        assertEquals("Anna Kovalenko", activity.text(R.id.toolbar, R.id.tvHomeTitleName))
        assertEquals("Smart 30", activity.findViewById<OptionView>(R.id.ovTariff).caption.toString())
        assertEquals(listOf("240", "7.5", "45"), activity.counterAmounts())
        // The top banner's image packet arrives as the bytes of its 320x100 PNG.
        val banner = activity.findViewById<View>(R.id.topBanner).findViewById<ImageView>(R.id.ivBanner)
        waitFor { banner.drawable is BitmapDrawable }
        assertEquals(320, (banner.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun accountErrorShowsErrorLayoutAndRetryLoadsAgain() {
        val phone = "375447654321"
        setAccountUnavailable(phone, true)
        val activity = startLoggedIn(phone)
        val error = activity.findViewById<View>(R.id.header).findViewById<View>(R.id.clBalanceError)
        waitFor { error.visibility == View.VISIBLE }

        setAccountUnavailable(phone, false)
        activity.findViewById<View>(R.id.header).findViewById<View>(R.id.ivBalanceError).performClick()
        waitFor { activity.text(R.id.header, R.id.tvBalance) != "" }

        assertEquals("-1,20", activity.text(R.id.header, R.id.tvBalance))
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun highRatingOpensTheStorePage() {
        val activity = startLoggedIn("375291234567", launches = 5)
        val rate = activity.findViewById<View>(R.id.rateApp)
        waitFor { rate.visibility == View.VISIBLE }
        // The prompt's buttons take a click only after a second of the clock (clickThrottle).
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        rate.findViewById<View>(R.id.btnAccept).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=by.mts.client", started.dataString)
        assertEquals(View.GONE, rate.visibility)
    }

    @Test
    fun lowRatingOffersAnEmailToTheOperator() {
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        for (filter in listOf(IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") }, IntentFilter(Intent.ACTION_SEND))) {
            filter.addCategory(Intent.CATEGORY_DEFAULT)
            shadowOf(app.packageManager).addIntentFilterForActivity(mail, filter)
        }
        val activity = startLoggedIn("375291234567", launches = 5)
        val rate = activity.findViewById<View>(R.id.rateApp)
        waitFor { rate.visibility == View.VISIBLE }
        // The prompt's buttons take a click only after a second of the clock (clickThrottle).
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        rate.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = 2f
        rate.findViewById<View>(R.id.btnAccept).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, started.action)
        assertTrue(started.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains("feedback@mail.example"))
    }

    private fun setAccountUnavailable(phone: String, on: Boolean) {
        synchronized(server.data().root()) {
            server.data().subscriber(phone)!!.addProperty("accountUnavailable", on)
        }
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
        }
    }
}
