package ru.dortavo.screen.finance

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer

/**
 * The Finance jobs' tests run the program from its start: the replacement server on loopback, a
 * logged-in subscriber of stubs/server/data.json, MainActivity, then the Finance tab of the bottom
 * menu and the screens its taps open.
 */
class FinanceRun {

    lateinit var server: ReplacementServer
    lateinit var activity: MainActivity

    fun startServer() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
    }

    fun stopServer() {
        server.stop(1000)
        System.clearProperty("ws.url")
    }

    /** Logs the subscriber in as a finished login leaves it, starts the app and opens Finance. */
    fun openFinance(phone: String): FinanceFragment {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { current() != null }
        activity.findViewById<View>(R.id.menu_finance).performClick()
        waitFor { (current() as? FinanceFragment)?.view?.findViewById<TextView>(R.id.tvBalance)?.text?.isNotEmpty() == true }
        return current() as FinanceFragment
    }

    fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)

    /** The subscriber's stored value; the server's handlers lock on the data's root. */
    fun stored(phone: String, name: String): String =
        synchronized(server.data().root()) { server.data().subscriber(phone)!!.get(name).asString }

    /** Replaces the subscriber's stored list (e.g. transactions) with these entries. */
    fun store(phone: String, name: String, vararg entries: JsonObject) {
        synchronized(server.data().root()) {
            server.data().subscriber(phone)!!.add(name, JsonArray().apply { entries.forEach { add(it) } })
        }
    }

    /** Taps a view; clickThrottle takes a tap only a second after the last (the looper's clock). */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the shown text (of the screen or a dialog): its nearest clickable view. */
    fun tapText(text: String) {
        var view: View? = roots().firstNotNullOfOrNull { find(it, text) } ?: throw AssertionError("\"$text\" not shown")
        while (view != null && !view.isClickable) view = view.parent as? View
        tap(view!!)
    }

    fun shown(text: String): Boolean = roots().any { find(it, text) != null }

    fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not met in time; screens: ${activity.supportFragmentManager.fragments}")
    }

    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() +
            activity.window.decorView

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
