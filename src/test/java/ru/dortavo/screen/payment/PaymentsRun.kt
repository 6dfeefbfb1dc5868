package ru.dortavo.screen.payment

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.mts.client.R
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.bottom_dialog.CustomBottomDialog
import ru.dortavo.mymts.MainActivity
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.replacementserver.PaymentGateway
import ru.dortavo.replacementserver.ReplacementServer

/**
 * What the payment tests share: the replacement server and the payment gateway's stand-in on
 * loopback (ws.url, payments.url), and the app started from MainActivity as a logged-in
 * subscriber (as HomeTest does).
 */
class PaymentsRun {

    val server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
    val gateway = PaymentGateway(server.data())
    lateinit var activity: MainActivity
    /** The checkout page payOnCheckoutPage opened last. */
    var checkoutPage = ""
    /** The errors the app logged (Timber), shown when a wait fails. */
    private val errors = java.util.concurrent.ConcurrentLinkedQueue<String>()

    fun start() {
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (priority >= android.util.Log.ERROR) errors += "$message ${t ?: ""}"
            }
        })
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        System.setProperty("payments.url", gateway.start())
        // A fresh object graph of the application over these settings, as at a start of the process.
        (RuntimeEnvironment.getApplication() as MtsApplication).onCreate()
    }

    fun stop() {
        timber.log.Timber.uprootAll()
        gateway.stop()
        server.stop(1000)
        System.clearProperty("ws.url")
        System.clearProperty("payments.url")
    }

    fun startLoggedIn(phone: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        app.getSharedPreferences("metrica", 0).edit()
            .putInt("countLaunch", 0)
            .putLong("appInstallTimestamp", 1L)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.header) != null }
        return activity
    }

    /** The app's buttons take one click a second (clicksThrottle on the clock, clickThrottle on the device's). */
    fun afterClickThrottle() {
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    }

    /** The pull-to-refresh gesture on this SwipeRefreshLayout of the screen. */
    fun pullToRefresh(id: Int) {
        afterClickThrottle()
        val layout = activity.findViewById<SwipeRefreshLayout>(id)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Home's top-up button, then the dialog's row with this title. */
    fun chooseTopUpMethod(title: Int) {
        afterClickThrottle()
        activity.findViewById<View>(R.id.header).findViewById<View>(R.id.clAddBalance).performClick()
        chooseInBottomDialog(title)
    }

    /** The row with this title in the bottom dialog that shows. */
    fun chooseInBottomDialog(title: Int) {
        lateinit var row: View
        waitFor {
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomBottomDialog>().lastOrNull()
            val rows = dialog?.view?.findViewById<RecyclerView>(R.id.rvItems) ?: return@waitFor false
            row = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvModalItem).text == activity.getString(title) }
                ?: return@waitFor false
            true
        }
        row.findViewById<View>(R.id.llModalItem).performClick()
    }

    /** Answers no to the alert dialog that shows. */
    fun dismissDialog() {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
    }

    /** Confirms the alert dialog that shows. */
    fun confirmDialog() {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)

    fun <T : View> view(id: Int): T = current()!!.requireView().findViewById(id)

    /** A stored field of the subscriber, as the replacement server keeps it. */
    fun stored(phone: String, field: String): String =
        synchronized(server.data().root()) { server.data().subscriber(phone)!!.get(field).asString }

    /** Whether a text shows on the screen or in a dialog that is showing. */
    fun shown(text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.isShown && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView) ||
            ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView) }
    }

    fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("condition not met in time; screen: ${current()}\n${dump(current()?.view)}" +
            errors.joinToString("") { "\nlogged: $it" } +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("") { "\ndialog:\n" + dump(it.window!!.decorView) })
    }

    /** The views under this one with their ids, visibility, size and texts (for failure messages). */
    private fun dump(view: View?, depth: Int = 0): String {
        if (view == null) return ""
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + "${view.javaClass.simpleName} $id v=${view.visibility} ${view.width}x${view.height}$text\n"
        return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), depth + 1) } } ?: "")
    }

    /**
     * The WebView's part (Robolectric's WebView loads no pages): opens the checkout page the app
     * loaded, pays there with a card and returns the return link the page sends the payer to.
     */
    fun payOnCheckoutPage(url: String): String {
        checkoutPage = (URL(url).openConnection() as HttpURLConnection).inputStream.use { String(it.readAllBytes()) }
        check(checkoutPage.contains("<form")) { checkoutPage }
        val post = URL(url).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("number=4111111111111111&expiry=1230&cvc=123&holder=ANNA".toByteArray()) }
        check(post.responseCode == 302)
        return post.getHeaderField("Location")
    }
}
