package ru.dortavo.screen.steps

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import by.mts.client.R
import com.google.gson.JsonObject
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.repository.StepRepository

/**
 * The steps challenge (job 34) from the program's start: deep links to 13667 and 3667 through
 * MainActivity, the challenge kept by the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class StepsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = "375291234567"

    /**
     * WorkManager and the step repository are process-wide and outlive a test's application: each
     * test starts them afresh for its own.
     */
    @Before
    fun freshProcessState() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(app, Configuration.Builder().build())
        StepRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        synchronized(server.data().root()) { server.data().subscriber(phone)!!.remove("steps") }
    }

    private fun open(link: String): MainActivity {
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

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not met in time")
    }

    private fun challenge(): JsonObject = synchronized(server.data().root()) {
        server.data().subscriber(phone)!!.getAsJsonObject("steps")
    }

    /** The subscriber took part since registeredAgo, as the server and the app's cache know it. */
    private fun registered(registeredAgo: Long) {
        val since = System.currentTimeMillis() - registeredAgo
        synchronized(server.data().root()) {
            server.data().subscriber(phone)!!.add("steps", JsonObject().apply {
                addProperty("status", "registered")
                addProperty("date", SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.ENGLISH).format(Date(since)))
                addProperty("bonusType", "2")
            })
        }
        app.getSharedPreferences("preferences", 0).edit()
            .putString("local_promo_step_registered", "1")
            .putString("local_promo_step_timestamp", since.toString())
            .commit()
    }

    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun registerForTheChallengeAndSeeTheStatus() {
        val activity = open("mts-by://screen/13667")
        val action = activity.findViewById<TextView>(R.id.action_step_promo)
        waitFor { action.text.toString() == app.getString(R.string.connect) }

        activity.findViewById<CheckBox>(R.id.checkbox_offer).isChecked = true
        activity.findViewById<CheckBox>(R.id.checkbox_personal_data).isChecked = true
        activity.findViewById<RadioButton>(R.id.bonus_radio_minutes).performClick()
        assertTrue(action.isEnabled)
        action.performClick()
        // Registered; Google Fit is not installed, so the app offers it.
        waitFor { latestDialog()?.isShowing == true }
        assertEquals("registered", challenge().get("status").asString)
        assertEquals("1", challenge().get("bonusType").asString)

        val status = open("mts-by://screen/3667")
        waitFor { status.findViewById<TextView>(R.id.steps_count_view)?.text?.toString() == "0" }
        waitFor { status.findViewById<RadioButton>(R.id.bonus_radio_minutes).isChecked }
    }

    @Test
    fun leaveTheChallenge() {
        registered(0)
        val activity = open("mts-by://screen/3667")
        waitFor { activity.findViewById<TextView>(R.id.steps_count_view)?.text?.toString() == "0" }

        activity.findViewById<TextView>(R.id.button_cancel).performClick()
        waitFor { latestDialog()?.isShowing == true }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { activity.findViewById<TextView>(R.id.action_step_promo)?.text?.toString() == app.getString(R.string.restore_step) }
        assertEquals("cancel", challenge().get("status").asString)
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
