/*
 * Starts MainActivity for a logged-in subscriber and checks what Home shows against the
 * replacement server's stored data: the header balance, tariff caption, usage counters with their
 * progress, banner bitmap, balance error with its retry, and both outcomes of the rating prompt.
 * Server state is changed between steps by editing the subscriber's JSON while holding the data
 * root's lock. Each check first polls with run.waitFor, since the screen fills in after the start.
 */
package ru.dortavo.screen.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dortavo.components.views.OptionView
import ru.dortavo.components.views.SimpleRatingBar
import ru.dortavo.screen.RunningApp

/**
 * Home (jobs 6 and 35) from the program's start: a logged-in subscriber opens MainActivity, which
 * shows Home with the data the replacement server answers from stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val run = RunningApp()

    /**
     * Looks inside the included layout first, so an id that appears in more than one include
     * resolves to the copy inside include.
     */
    private fun text(include: Int, id: Int): String =
        run.activity.findViewById<View>(include).findViewById<TextView>(id).text.toString()

    private fun counterAmounts(): List<String> {
        val list = run.activity.findViewById<RecyclerView>(R.id.rvCounters)
        // Reads only the rows laid out as children, not the adapter's items, so the list holds the
        // counters actually on screen in display order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAmount).text.toString() }
    }

    @Test
    fun homeShowsStoredBalanceTariffAndCounters() {
        val activity = run.startLoggedIn("375291234567")
        // Both conditions are waited for together, so the assertions below never see a filled
        // balance with counters still missing, or the reverse.
        run.waitFor("the balance and counters") { text(R.id.header, R.id.tvBalance) != "" && counterAmounts().size == 3 }

        assertEquals("12,50", text(R.id.header, R.id.tvBalance))
        assertEquals("Anna Kovalenko", text(R.id.toolbar, R.id.tvHomeTitleName))
        assertEquals("Smart 30", activity.findViewById<OptionView>(R.id.ovTariff).caption.toString())
        // The counters' values come with a decimal comma, as the app reads them: 7,5 of 10 GB is 75 %.
        assertEquals(listOf("240", "7,5", "45"), counterAmounts())
        // Child 1 is the internet counter, the second row, whose amount is "7,5".
        val internet = run.activity.findViewById<RecyclerView>(R.id.rvCounters).getChildAt(1)
        // 7.5 of 10 GB gives 7.5 / 10 × 100 = 75.
        assertEquals(75, internet.findViewById<ProgressBar>(R.id.pb).progress)
        // The top banner's image packet arrives as the bytes of its 320x100 PNG.
        val banner = activity.findViewById<View>(R.id.topBanner).findViewById<ImageView>(R.id.ivBanner)
        // The as? cast yields null until the image has arrived as a BitmapDrawable, so the wait
        // returns only a decoded bitmap.
        val image = run.waitFor("the banner") { banner.drawable as? BitmapDrawable }
        assertEquals(320, image.bitmap.width)
    }

    @Test
    fun accountErrorShowsErrorLayoutAndRetryLoadsAgain() {
        val phone = "375447654321"
        // The flag is set before the start, so the very first account load already fails and shows
        // the error layout.
        setAccountUnavailable(phone, true)
        val header = run.startLoggedIn(phone).findViewById<View>(R.id.header)
        val error = header.findViewById<View>(R.id.clBalanceError)
        run.waitFor("the balance error") { error.visibility == View.VISIBLE }

        // The flag is cleared before the retry click, so the reload triggered by ivBalanceError
        // succeeds.
        setAccountUnavailable(phone, false)
        header.findViewById<View>(R.id.ivBalanceError).performClick()
        run.waitFor("the balance") { text(R.id.header, R.id.tvBalance) != "" }

        assertEquals("-1,20", text(R.id.header, R.id.tvBalance))
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun highRatingOpensTheStorePage() {
        val activity = run.startLoggedIn("375291234567", launches = 5)
        val rate = activity.findViewById<View>(R.id.rateApp)
        run.waitFor("the rating prompt") { rate.visibility == View.VISIBLE }

        // Accepting without touching the rating bar takes the high-rating branch, which must start
        // a store VIEW intent and hide the prompt.
        run.tap(rate.findViewById(R.id.btnAccept))

        // nextStartedActivity removes the recorded intent from the shadow activity's queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=by.mts.client", started.dataString)
        assertEquals(View.GONE, rate.visibility)
    }

    @Test
    fun lowRatingOffersAnEmailToTheOperator() {
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        // Robolectric's package manager knows no mail app, so one fake activity is registered for
        // SENDTO with mailto and for SEND, each with the DEFAULT category, to let the app's email
        // intent resolve.
        shadowOf(run.app.packageManager).addActivityIfNotPresent(mail)
        for (filter in listOf(IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") }, IntentFilter(Intent.ACTION_SEND))) {
            filter.addCategory(Intent.CATEGORY_DEFAULT)
            shadowOf(run.app.packageManager).addIntentFilterForActivity(mail, filter)
        }
        val activity = run.startLoggedIn("375291234567", launches = 5)
        val rate = activity.findViewById<View>(R.id.rateApp)
        run.waitFor("the rating prompt") { rate.visibility == View.VISIBLE }

        // A rating of 2 takes the low-rating branch instead of the store page.
        rate.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = 2f
        run.tap(rate.findViewById(R.id.btnAccept))
        run.dismissDialog()
        run.waitFor("the mail app") { shadowOf(activity).peekNextStartedActivity() }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, started.action)
        assertTrue(started.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains("feedback@mail.example"))
    }

    /**
     * Locks the same data root that the tests lock when reading server state, so the edit is never
     * seen half-done.
     */
    private fun setAccountUnavailable(phone: String, on: Boolean) =
        synchronized(run.server.data().root()) { run.subscriber(phone).addProperty("accountUnavailable", on) }
}
