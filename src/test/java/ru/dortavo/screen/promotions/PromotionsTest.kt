/*
 * Each test starts logged in and then walks one tab. In Promo, a promotion group is expanded and a
 * promotion opened, and its button must start a deep link. In For you, an offer is opened through
 * the deep link it starts and then accepted, and the server's stored tariff and offer events are
 * checked. rows() indexes the current screen's detail rows by title. openStartedDeepLink hands a
 * started intent back to the activity, because nothing else delivers it.
 */
package ru.dortavo.screen.promotions

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.foryou.ForYouFragment
import ru.dortavo.screen.foryouDetails.ForYouDetailsFragment
import ru.dortavo.screen.promotionDetails.PromotionDetailsFragment

/**
 * Jobs 23 and 24 from the program's start: a logged-in subscriber opens the Promo tab 2530 and a
 * promotion's detail 2573, and the For you tab 3656 (shown as the subscriber has offers) and an
 * offer's detail 3962, whose acceptance the replacement server applies to stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    private val phone = "375291234567"
    @get:Rule
    val run = RunningApp()

    @Before
    fun start() {
        // Runs before each test, so every test begins on a logged-in Home.
        run.startLoggedIn(phone)
    }

    /** The rows (item_promo_details, item_specialoffer_details) on the screen, by their titles. */
    private fun rows(): Map<String, View> = run.screen()?.view?.let { root ->
        run.views(root).filter { it.id == R.id.ccDetailsContainer }.associateBy { it.findViewById<TextView>(R.id.tvTitleDetail).text.toString() }
    } ?: emptyMap()

    private fun openStartedDeepLink(): Intent {
        // Takes the intent the app started and redelivers it to the same activity as a new intent,
        // between pause and resume, as a link opened from outside would arrive.
        val link = shadowOf(run.activity).nextStartedActivity
        run.controller.pause().newIntent(link).resume()
        return link
    }

    @Test
    fun promotionOpensItsDetailAndItsDeepLink() {
        run.openTab(R.id.menu_promo)
        // Searches all views for the group header whose title matches promo_expander_title_3. The
        // other groups share the header id.
        val group = run.waitFor("the promotion groups") {
            (run.screen() as? PromotionsFragment)?.view?.let { root ->
                run.views(root).firstOrNull { it.id == R.id.header && it.findViewById<TextView>(R.id.tvTitle).text == run.app.getString(R.string.promo_expander_title_3) }
            }
        }
        // The click expands the group, so its promotion rows exist when rows() reads them.
        group.performClick()
        run.tap(rows().getValue("Phones in installments"))

        // A lambda, so each poll reads whatever screen and WebView are current at that moment.
        val web = { run.screen()?.view?.findViewById<WebView>(R.id.wvContainer)?.let { shadowOf(it).lastLoadDataWithBaseURL } }
        // takeIf counts a loaded page only once PromotionDetailsFragment is the screen.
        val page = run.waitFor("the promotion") { web()?.takeIf { run.screen() is PromotionDetailsFragment } }
        assertEquals(View.VISIBLE, run.view<View>(R.id.btnPresentaion).visibility)
        // Compared by its end, so whatever the app puts before the stored body does not matter.
        // page.data is the failure message.
        assertTrue(page.data, page.data.endsWith("<h1>Phones in installments</h1><p>Any phone of our shops in 24 monthly parts.</p>"))

        run.tap(run.view(R.id.btnPresentaion))
        // The button starts an activity with the deep link rather than moving to a screen itself,
        // so the check reads the recorded intent.
        assertEquals("mts-by://2623", shadowOf(run.activity).nextStartedActivity.dataString)
    }

    @Test
    fun acceptingATariffOfferChangesTheTariff() {
        run.openTab(R.id.menu_for_you)
        // The wait ends once the For you tab shows both stored offers.
        run.waitFor("the offers") { run.screen() is ForYouFragment && rows().size == 2 }
        run.tap(rows().getValue("Smart 50 at the price of Smart 30"))
        // Peeking leaves the intent queued for openStartedDeepLink to take.
        run.waitFor("the offer's link") { shadowOf(run.activity).peekNextStartedActivity() }
        // offer_id=501 is the id that must reappear below in the stored event "26:501".
        assertEquals("mts-by://3962?offer_id=501", openStartedDeepLink().dataString)

        val button = { run.screen()?.view?.findViewById<Button>(R.id.btnApply) }
        // The button reading "change tariff" marks the offer as loaded and not yet accepted.
        run.waitFor("the offer") { run.screen() is ForYouDetailsFragment && button()?.text == run.app.getString(R.string.for_you_details_change_tariff) }
        assertTrue(button()!!.isEnabled && button()!!.visibility == View.VISIBLE)
        val page = shadowOf(run.view<WebView>(R.id.wvMain)).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.endsWith("<h1>Smart 50 for you</h1><p>50 GB of internet for the fee of your tariff.</p>"))
        run.tap(button()!!)
        // Acceptance goes through a confirmation dialog before anything reaches the server.
        run.confirmDialog()

        // Once accepted, the button changes its text to the current-tariff label and is disabled.
        run.waitFor("the tariff in force") { button()?.text == run.app.getString(R.string.for_you_details_your_tariff) }
        assertFalse(button()!!.isEnabled)
        // Holds the data root's lock, as the editing tests do, while reading the subscriber's
        // stored JSON.
        synchronized(run.server.data().root()) {
            val tariff = run.subscriber(phone).getAsJsonObject("tariff")
            // Comparing a pair checks the tariff's id and title in one assertion.
            assertEquals("103" to "Smart 50", tariff.get("id").asString to tariff.get("title").asString)
            // Each stored event is flattened to "code:id", so the check needs only one string per
            // event.
            val events = run.subscriber(phone).getAsJsonArray("offerEvents").map { it.asJsonObject.get("code").asString + ":" + it.asJsonObject.get("id").asString }
            assertTrue(events.toString(), "26:501" in events)
        }
    }
}
