package ru.dortavo.screen

import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.gson.JsonObject
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer

/**
 * The program's start for the screen tests: the replacement server on stubs/server/data.json and
 * MainActivity started with a subscriber's session, as a finished login leaves it (HomeTest).
 */
class LoggedInApp {

    val server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
    private var controller: ActivityController<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    init {
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
    }

    fun start(phone: String): MainActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        waitFor { activity.findViewById<View>(R.id.header) }
        // Views with clickThrottle take a click only after a second of the clock.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return activity
    }

    fun stop() {
        controller?.pause()?.stop()?.destroy()
        server.stop(1000)
        System.clearProperty("ws.url")
    }

    fun subscriber(phone: String): JsonObject = server.data().subscriber(phone)!!

    /** The resumed screen in the activity's main container. */
    fun screen(): Fragment? =
        controller!!.get().supportFragmentManager.findFragmentById(R.id.main_fragment)?.takeIf { it.isResumed }

    fun <T> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            what()?.let { if (it != false) return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown in time")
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

    /** The shown view under the root whose text is the given one. */
    fun textView(view: View, text: String): TextView? =
        if (view is TextView && view.isShown && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textView(g.getChildAt(it), text) } }

    /** The row of the list that shows the text. */
    fun row(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { textView(it, text) != null }
}
