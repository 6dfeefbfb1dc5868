package ru.dortavo.screen.steps

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dortavo.mymts.MainActivity
import ru.dortavo.repository.StepRepository
import ru.dortavo.screen.RunningApp
import ru.dortavo.synnaps.ui.views.progressbar.CircleProgressBar

/**
 * The steps challenge (job 34) from the program's start: deep links to 13667 and 3667 through
 * MainActivity, the challenge kept by the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class StepsTest {

    @get:Rule
    val run = RunningApp()
    private val app get() = run.app
    private val phone = "375291234567"

    /**
     * WorkManager and the step repository are process-wide and outlive a test's application: each
     * test starts them afresh for its own.
     */
    @Before
    fun start() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(app, Configuration.Builder().build())
        StepRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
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

    /** MainActivity started by the link, the subscriber logged in as a finished login leaves it. */
    private fun open(link: String): MainActivity {
        run.logIn(phone)
        return run.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun challenge(): JsonObject = synchronized(run.server.data().root()) {
        run.subscriber(phone).getAsJsonObject("steps")
    }

    /** The subscriber took part since registeredAgo, as the server and the app's cache know it. */
    private fun registered(registeredAgo: Long) {
        val since = System.currentTimeMillis() - registeredAgo
        synchronized(run.server.data().root()) {
            run.subscriber(phone).add("steps", JsonObject().apply {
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
    private fun stepsSent(): Int = synchronized(run.server.data().root()) {
        challenge().getAsJsonObject("readings")?.entrySet()?.sumOf { it.value.asInt } ?: 0
    }

    @Test
    fun registerForTheChallengeAndSeeTheStatus() {
        val activity = open("mts-by://screen/13667")
        val action = activity.findViewById<TextView>(R.id.action_step_promo)
        run.waitFor { action.text.toString() == app.getString(R.string.connect) }

        activity.findViewById<CheckBox>(R.id.checkbox_offer).isChecked = true
        activity.findViewById<CheckBox>(R.id.checkbox_personal_data).isChecked = true
        activity.findViewById<RadioButton>(R.id.bonus_radio_minutes).performClick()
        assertTrue(action.isEnabled)
        action.performClick()
        // Registered; Google Fit is not installed, so the app offers it.
        run.alertDialog()
        assertEquals("registered", challenge().get("status").asString)
        assertEquals("1", challenge().get("bonusType").asString)

        val status = open("mts-by://screen/3667")
        run.waitFor { status.findViewById<TextView>(R.id.steps_count_view)?.text?.toString() == "0" }
        run.waitFor { status.findViewById<RadioButton>(R.id.bonus_radio_minutes).isChecked }
    }

    @Test
    fun leaveTheChallenge() {
        registered(0)
        val activity = open("mts-by://screen/3667")
        run.waitFor { activity.findViewById<TextView>(R.id.steps_count_view)?.text?.toString() == "0" }

        activity.findViewById<TextView>(R.id.button_cancel).performClick()
        run.confirmDialog()

        run.waitFor { activity.findViewById<TextView>(R.id.action_step_promo)?.text?.toString() == app.getString(R.string.restore_step) }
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
        run.waitFor { counter.text.toString() == "0" && !progress.isAnimated }

        // A pull refreshes the screen and starts the steps worker once (StepsPresenter.refresh).
        run.pullToRefresh(R.id.swipe_refresh)
        run.waitFor { stepsSent() == 10500 }

        // The next goal (20000) with its banner, once the goals (ds 191) and their pictures are in.
        val repository = StepRepository.getInstance(app)
        fun banner() = repository.achievements.firstOrNull { it.steps == 20000 }?.bitmap
        run.waitFor { banner() != null && !progress.isAnimated }
        run.pullToRefresh(R.id.swipe_refresh)
        run.waitFor { counter.text.toString() == "10500" }
        assertSame(banner(), (activity.findViewById<ImageView>(R.id.picture).drawable as BitmapDrawable).bitmap)
    }
}
