package ru.dortavo.screen.steps

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import by.mts.client.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.fitness.FitnessHistory
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.gson.JsonObject
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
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
import ru.dortavo.repository.StepRepository
import ru.dortavo.synnaps.ui.views.progressbar.CircleProgressBar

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
        signedInWithFitness()
    }

    /**
     * A Google account on the device that granted the app's fitness scopes (GoogleFit's
     * FitnessOptions), stored as the sign-in library stores one after a sign-in. Only Play services
     * grants scopes (requestExtraScopes merely requests them), so the account is read from the
     * library's stored form by its own reader. The library keeps the first account it reads for
     * the process, so every test stores it before any screen asks.
     */
    private fun signedInWithFitness() {
        val scopes = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA).build().impliedScopes!!.map { it.scopeUri }
        val account = GoogleSignInAccount.zaa(JSONObject().put("obfuscatedIdentifier", "walker")
            .put("expirationTime", "${System.currentTimeMillis() / 1000 + 3600}")
            .put("grantedScopes", JSONArray(scopes)).toString())
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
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
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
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

    /** The steps the server took from the app (p 195). */
    private fun stepsSent(): Int = synchronized(server.data().root()) {
        challenge().getAsJsonObject("readings")?.entrySet()?.sumOf { it.value.asInt } ?: 0
    }

    /** The pull-to-refresh gesture on the steps screen. */
    private fun pullToRefresh(activity: MainActivity) {
        val layout = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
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

    @Test
    fun stepsSentByTheWorkerRaiseTheAchievements() {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        registered(3 * hour)
        // Google Fit is installed and has counted 10500 steps since the registration.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.fitness" })
        FitnessHistory.clear()
        FitnessHistory.recordSteps("com.google.android.apps.fitness", "Acme", "A1", now - 2 * hour, now - 2 * hour + 600_000, 1500)
        FitnessHistory.recordSteps("com.google.android.apps.fitness", "Acme", "A1", now - hour, now - hour + 600_000, 9000)
        val activity = open("mts-by://screen/3667")
        val counter = activity.findViewById<TextView>(R.id.steps_count_view)
        val progress = activity.findViewById<CircleProgressBar>(R.id.step_progress)
        waitFor { counter.text.toString() == "0" && !progress.isAnimated }

        // A pull refreshes the screen and starts the steps worker once (StepsPresenter.refresh).
        pullToRefresh(activity)
        waitFor { stepsSent() == 10500 }

        // The next goal (20000) with its banner, once the goals (ds 191) and their pictures are in.
        val repository = StepRepository.getInstance(app)
        fun banner() = repository.achievements.firstOrNull { it.steps == 20000 }?.bitmap
        waitFor { banner() != null && !progress.isAnimated }
        pullToRefresh(activity)
        waitFor { counter.text.toString() == "10500" }
        assertSame(banner(), (activity.findViewById<ImageView>(R.id.picture).drawable as BitmapDrawable).bitmap)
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
