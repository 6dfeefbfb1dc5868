package ru.dortavo.screen.bonuses.bonusesOld

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dortavo.components.views.OptionView
import ru.dortavo.mymts.MainActivity
import ru.dortavo.screen.LoggedInApp
import ru.dortavo.screen.bonuses.details.BonusDetailsFragment
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Job 22 from the program's start: Home's bonuses button opens the bonus programme, whose presents
 * open their details, where "activate" spends the replacement server's stored points; the history
 * lists it.
 */
@RunWith(RobolectricTestRunner::class)
class BonusesOldTest {

    private val app = LoggedInApp()
    private lateinit var activity: MainActivity

    @After
    fun stop() = app.stop()

    private fun openBonuses(): View {
        activity = app.start(ANNA)
        val bonus = activity.findViewById<OptionView>(R.id.ovBonus)
        app.waitFor { !bonus.caption.isNullOrEmpty() }
        bonus.performClick()
        return app.waitFor { (app.screen() as? BonusesOldFragment)?.view }
    }

    private fun openPresent(bonuses: View, group: String, title: String): View {
        val list = bonuses.findViewById<RecyclerView>(R.id.rvPresents)
        app.waitFor { app.row(list, group) }!!.performClick()
        app.waitFor { app.row(list, title) }!!.performClick()
        val details = app.waitFor { (app.screen() as? BonusDetailsFragment)?.view }
        app.waitFor { details.findViewById<View>(R.id.llMain).isShown }
        return details
    }

    /** Taps "activate" and confirms; returns the confirmation dialog. */
    private fun activate(details: View): AlertDialog {
        details.findViewById<View>(R.id.btnGetBonus).performClick()
        val confirm = app.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return confirm
    }

    private fun points() = synchronized(app.server.data().root()) { app.subscriber(ANNA).get("bonuses").asString }

    @Test
    fun joinThenActivateTakesThePoints() {
        synchronized(app.server.data().root()) { app.subscriber(ANNA).addProperty("bonusMember", false) }
        val bonuses = openBonuses()
        val join = bonuses.findViewById<View>(R.id.btnBonusMember)
        app.waitFor { join.isShown }

        join.performClick()
        val count = bonuses.findViewById<TextView>(R.id.tvBonusCount)
        app.waitFor { count.isShown && !join.isShown }
        assertEquals("120", count.text.toString())

        activate(openPresent(bonuses, "Bonus group 1", "1 GB of internet"))
        app.waitFor { points() == "80" }
        activity.onBackPressed()
        // The screen stays under the details; its refresh button loads the count again.
        app.waitFor { app.screen() as? BonusesOldFragment }
        bonuses.findViewById<View>(R.id.ibRefresh).performClick()
        app.waitFor { count.text.toString() == "80" }

        // The history (server-built 1643) lists the activation. Its row takes a click only after a
        // second of the device's clock (clickThrottle).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        bonuses.findViewById<View>(R.id.clHistory).performClick()
        app.waitFor { (app.screen() as? BlankFragment)?.view?.let { app.texts(it).containsAll(listOf("1 GB of internet", "-40")) } }
    }

    @Test
    fun activationWithTooFewPointsIsRefused() {
        val confirm = activate(openPresent(openBonuses(), "Bonus group 1", "Unlimited internet for a weekend"))

        val refusal = app.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== confirm && it.isShowing } }
        assert(app.texts(refusal).contains(activity.getString(R.string.error_description_1450)))
        assertEquals("120", points())
        assertFalse(app.subscriber(ANNA).has("activatedBonuses"))
    }

    @Test
    fun detailShowsTheStoredPresent() {
        val details = openPresent(openBonuses(), "Bonus group 2", "100 minutes to all networks")

        assertEquals("100 minutes to all networks", details.findViewById<Toolbar>(R.id.tbBonusDetails).title)
        assertEquals("A hundred minutes of calls to all networks for 30 days.",
            details.findViewById<TextView>(R.id.tvBonusIntroduction).text.toString().trim())
        assertEquals("60 bonuses", details.findViewById<TextView>(R.id.tvBonusPrice).text.toString())
        assertEquals("100 min", details.findViewById<TextView>(R.id.tvBonusGroup).text.toString())
    }

    companion object {
        private const val ANNA = "375291234567"
    }
}
