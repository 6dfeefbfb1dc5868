package ru.dortavo.screen.promotions

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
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
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ReplacementServer
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // the app lets go of the server before it stops, as at the end of a run
        activity.pause().stop().destroy()
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    private fun screen(): Fragment? = activity.get().supportFragmentManager.findFragmentById(R.id.main_fragment)

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what; screen: ${screen()}")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The rows (item_promo_details, item_specialoffer_details) on the screen, by their titles. */
    private fun rows(): Map<String, View> = screen()?.view?.let { root ->
        views(root).filter { it.id == R.id.ccDetailsContainer }.associateBy { it.findViewById<TextView>(R.id.tvTitleDetail).text.toString() }
    } ?: emptyMap()

    /** Taps a view whose click handler takes a tap only a second after the last (clickThrottle). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.performClick()
    }

    private fun openTab(item: Int) {
        val menu = activity.get().findViewById<BottomNavigationView>(R.id.bnView)
        waitFor("the menu item") { menu.menu.findItem(item) != null }
        menu.menu.performIdentifierAction(item, 0)
    }

    private fun openStartedDeepLink(): Intent {
        val link = shadowOf(activity.get()).nextStartedActivity
        activity.pause().newIntent(link).resume()
        return link
    }

    @Test
    fun promotionOpensItsDetailAndItsDeepLink() {
        openTab(R.id.menu_promo)
        val group = {
            screen()?.view?.let { root ->
                views(root).firstOrNull { it.id == R.id.header && it.findViewById<TextView>(R.id.tvTitle).text == app.getString(R.string.promo_expander_title_3) }
            }
        }
        waitFor("the promotion groups") { screen() is PromotionsFragment && group() != null }
        group()!!.performClick()
        tap(rows().getValue("Phones in installments"))

        val web = { screen()!!.view?.findViewById<WebView>(R.id.wvContainer)?.let { shadowOf(it).lastLoadDataWithBaseURL } }
        waitFor("the promotion") { screen() is PromotionDetailsFragment && web() != null }
        val page = web()!!
        assertEquals(View.VISIBLE, screen()!!.requireView().findViewById<View>(R.id.btnPresentaion).visibility)
        assertTrue(page.data, page.data.endsWith("<h1>Phones in installments</h1><p>Any phone of our shops in 24 monthly parts.</p>"))

        tap(screen()!!.requireView().findViewById(R.id.btnPresentaion))
        assertEquals("mts-by://2623", shadowOf(activity.get()).nextStartedActivity.dataString)
    }

    @Test
    fun acceptingATariffOfferChangesTheTariff() {
        openTab(R.id.menu_for_you)
        waitFor("the offers") { screen() is ForYouFragment && rows().size == 2 }
        tap(rows().getValue("Smart 50 at the price of Smart 30"))
        waitFor("the offer's link") { shadowOf(activity.get()).peekNextStartedActivity() != null }
        assertEquals("mts-by://3962?offer_id=501", openStartedDeepLink().dataString)

        val button = { screen()!!.view?.findViewById<Button>(R.id.btnApply) }
        waitFor("the offer") { screen() is ForYouDetailsFragment && button()?.text == app.getString(R.string.for_you_details_change_tariff) }
        assertTrue(button()!!.isEnabled && button()!!.visibility == View.VISIBLE)
        val page = shadowOf(screen()!!.requireView().findViewById<WebView>(R.id.wvMain)).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.endsWith("<h1>Smart 50 for you</h1><p>50 GB of internet for the fee of your tariff.</p>"))
        tap(button()!!)
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor("the tariff in force") { button()!!.text == app.getString(R.string.for_you_details_your_tariff) }
        assertFalse(button()!!.isEnabled)
        synchronized(server.data().root()) {
            val tariff = server.data().subscriber(phone)!!.getAsJsonObject("tariff")
            assertEquals("103" to "Smart 50", tariff.get("id").asString to tariff.get("title").asString)
            val events = server.data().subscriber(phone)!!.getAsJsonArray("offerEvents").map { it.asJsonObject.get("code").asString + ":" + it.asJsonObject.get("id").asString }
            assertTrue(events.toString(), "26:501" in events)
        }
    }
}
