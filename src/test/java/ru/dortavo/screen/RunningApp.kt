package ru.dortavo.screen

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.file.Paths
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.replacementserver.PaymentGateway
import ru.dortavo.replacementserver.ReplacementServer
import timber.log.Timber

/**
 * The program's start that the app's tests share, a rule that starts before each test and stops
 * after it: the replacement server on stubs/server/data.json and the payment gateway's stand-in on
 * loopback (ws.url, payments.url), the application's object graph made again over these settings;
 * then MainActivity, logged in as a finished login leaves it (startLoggedIn) or not (startActivity).
 */
class RunningApp : ExternalResource() {

    val server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
    val gateway = PaymentGateway(server.data())
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val app get() = RuntimeEnvironment.getApplication()
    /** The checkout page payOnCheckoutPage opened last. */
    var checkoutPage = ""
    /** The errors the app logged (Timber), shown when a wait fails. */
    private val errors = ConcurrentLinkedQueue<String>()

    override fun before() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (priority >= android.util.Log.ERROR) errors += "$message ${t ?: ""}"
            }
        })
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        System.setProperty("payments.url", gateway.start())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A fresh object graph of the application over these settings, as at a start of the process.
        (app as MtsApplication).onCreate()
    }

    override fun after() {
        try {
            // the app lets go of the server before it stops, as at the end of a run
            if (::controller.isInitialized) controller.pause().stop().destroy()
        } finally {
            Timber.uprootAll()
            gateway.stop()
            server.stop(1000)
            System.clearProperty("ws.url")
            System.clearProperty("payments.url")
        }
    }

    /** MainActivity from the launcher (or started by this intent), with what the preferences hold. */
    fun startActivity(intent: Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return activity
    }

    /** The subscriber's session as a finished login leaves it, installed long ago and started launches times before. */
    fun logIn(phone: String, launches: Int = 0) {
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        app.getSharedPreferences("metrica", 0).edit()
            .putInt("countLaunch", launches)
            .putLong("appInstallTimestamp", 1L)
            .commit()
    }

    /** Logged in (logIn), then MainActivity up to its header. */
    fun startLoggedIn(phone: String, launches: Int = 0): MainActivity {
        logIn(phone, launches)
        startActivity()
        waitFor("the header") { activity.findViewById<View>(R.id.header) }
        return activity
    }

    /** The resumed screen in the activity's main container. */
    fun screen(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment)?.takeIf { it.isResumed }

    fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    /** The bottom menu's item, once the menu holds it. */
    fun openTab(item: Int) {
        val menu = activity.findViewById<BottomNavigationView>(R.id.bnView).menu
        waitFor("the bottom menu") { menu.findItem(item) }
        menu.performIdentifierAction(item, 0)
    }

    /**
     * Waits up to a minute for a value that is neither null nor false, moving the main looper's
     * clock as it goes (screens post delayed work on it).
     */
    fun <T> waitFor(what: String = "the condition", value: () -> T?): T {
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            value()?.let { if (it != false) return it }
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("$what not met in time; screen: ${screen()}\n${dump(screen()?.view)}" +
            errors.joinToString("") { "\nlogged: $it" } +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("") { "\ndialog:\n" + dump(it.window!!.decorView) })
    }

    /**
     * The app's buttons take one click a second: clicksThrottle on the device's clock, clickThrottle
     * on the looper's.
     */
    fun afterClickThrottle() {
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    }

    fun tap(view: View) {
        afterClickThrottle()
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the shown text (of the screen or a dialog): its nearest clickable view. */
    fun tapText(text: String) {
        var view: View? = roots().firstNotNullOfOrNull { textView(it, text) } ?: throw AssertionError("\"$text\" not shown")
        while (view != null && !view.isClickable) view = view.parent as? View
        tap(view!!)
    }

    /** Whether a text shows on the screen or in a dialog that is showing. */
    fun shown(text: String): Boolean = roots().any { textView(it, text) != null }

    /** The pull-to-refresh gesture on this SwipeRefreshLayout of the screen. */
    fun pullToRefresh(id: Int) {
        afterClickThrottle()
        val layout = activity.findViewById<SwipeRefreshLayout>(id)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Answers no to the alert dialog that shows. */
    fun dismissDialog() = alertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

    /** Confirms the alert dialog that shows. */
    fun confirmDialog() = alertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    fun alertDialog(): AlertDialog =
        waitFor("an alert dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    fun subscriber(phone: String): JsonObject = server.data().subscriber(phone)!!

    /** The subscriber whose session the app keeps, as the server knows it. */
    fun sessionPhone(): String? =
        server.data().sessionPhone(app.getSharedPreferences("preferences", 0).getString("session_id", ""))

    /** A stored field of the subscriber; the server's handlers lock on the data's root. */
    fun stored(phone: String, field: String): String =
        synchronized(server.data().root()) { subscriber(phone).get(field).asString }

    /** Replaces the subscriber's stored list (e.g. transactions) with these entries. */
    fun store(phone: String, name: String, vararg entries: JsonObject) {
        synchronized(server.data().root()) {
            subscriber(phone).add(name, JsonArray().apply { entries.forEach { add(it) } })
        }
    }

    /** The shown texts under the view, in order. */
    fun texts(view: View): List<String> {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView && v.isShown && v.text.isNotEmpty()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return texts
    }

    fun texts(dialog: Dialog): List<String> = texts(dialog.window!!.decorView)

    /** The view and all under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The shown view under the root whose text is the given one. */
    fun textView(view: View, text: String): TextView? =
        views(view).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** The row of the list that shows the text. */
    fun row(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { textView(it, text) != null }

    /** The showing dialogs, the latest first, then the activity's window. */
    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() +
            activity.window.decorView

    /** The views under this one with their ids, visibility, size and texts (for failure messages). */
    private fun dump(view: View?, depth: Int = 0): String {
        if (view == null) return ""
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + "${view.javaClass.simpleName} $id v=${view.visibility} ${view.width}x${view.height}$text\n"
        return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), depth + 1) } } ?: "")
    }
}
