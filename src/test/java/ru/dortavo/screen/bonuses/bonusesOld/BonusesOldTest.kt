/*
 * Runs the old bonus programme screens from Home with ANNA's stored points. openBonuses waits for
 * the bonus option's caption before tapping it. openPresent taps a group and then a present, and
 * waits for the details' main layout. activate returns the confirmation dialog, so a test can tell
 * it apart from a later refusal. points() reads the stored count as a string, so tests compare it
 * with "120" or "80".
 */
package ru.dortavo.screen.bonuses.bonusesOld

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dortavo.components.views.OptionView
import ru.dortavo.mymts.MainActivity
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.bonuses.details.BonusDetailsFragment
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Job 22 from the program's start: Home's bonuses button opens the bonus programme, whose presents
 * open their details, where "activate" spends the replacement server's stored points; the history
 * lists it.
 */
@RunWith(RobolectricTestRunner::class)
class BonusesOldTest {

    /**
     * A fresh RunningApp per test.
     */
    @get:Rule
    val run = RunningApp()
    /**
     * Set only by openBonuses, so it is valid only after that call.
     */
    private lateinit var activity: MainActivity

    private fun openBonuses(): View {
        activity = run.startLoggedIn(ANNA)
        val bonus = activity.findViewById<OptionView>(R.id.ovBonus)
        // The caption fills once the bonus data has loaded; tapping earlier would be premature.
        run.waitFor { !bonus.caption.isNullOrEmpty() }
        run.tap(bonus)
        // waitFor hands back the lambda's first non-null result, here the screen's view.
        return run.waitFor { (run.screen() as? BonusesOldFragment)?.view }
    }

    private fun openPresent(bonuses: View, group: String, title: String): View {
        val list = bonuses.findViewById<RecyclerView>(R.id.rvPresents)
        // The group row must be tapped first; the present's row is then awaited before it is
        // tapped.
        run.tap(run.waitFor { run.row(list, group) })
        run.tap(run.waitFor { run.row(list, title) })
        val details = run.waitFor { (run.screen() as? BonusDetailsFragment)?.view }
        run.waitFor { details.findViewById<View>(R.id.llMain).isShown }
        return details
    }

    /** Taps "activate" and confirms; returns the confirmation dialog. */
    private fun activate(details: View): AlertDialog {
        run.tap(details.findViewById(R.id.btnGetBonus))
        // The dialog is captured before it is confirmed, so the caller still holds it.
        return run.alertDialog().also { run.confirmDialog() }
    }

    private fun points() = run.stored(ANNA, "bonuses")

    @Test
    fun joinThenActivateTakesThePoints() {
        // Set under the data lock before the app starts, so the screen offers the join button.
        synchronized(run.server.data().root()) { run.subscriber(ANNA).addProperty("bonusMember", false) }
        val bonuses = openBonuses()
        val join = bonuses.findViewById<View>(R.id.btnBonusMember)
        run.waitFor { join.isShown }

        run.tap(join)
        val count = bonuses.findViewById<TextView>(R.id.tvBonusCount)
        run.waitFor { count.isShown && !join.isShown }
        // A new member shows ANNA's 120 stored points.
        assertEquals("120", count.text.toString())

        activate(openPresent(bonuses, "Bonus group 1", "1 GB of internet"))
        // "1 GB of internet" costs 40: 120 − 40 = 80.
        run.waitFor { points() == "80" }
        activity.onBackPressed()
        // The screen stays under the details; its refresh button loads the count again.
        run.waitFor { run.screen() as? BonusesOldFragment }
        // Returning from the details does not reload the count.
        run.tap(bonuses.findViewById(R.id.ibRefresh))
        run.waitFor { count.text.toString() == "80" }

        // The history (server-built 1643) lists the activation.
        run.tap(bonuses.findViewById(R.id.clHistory))
        // Waits until the history's texts include the present's title and "-40".
        run.waitFor { (run.screen() as? BlankFragment)?.view?.let { run.texts(it).containsAll(listOf("1 GB of internet", "-40")) } }
    }

    @Test
    fun activationWithTooFewPointsIsRefused() {
        // This present costs more than ANNA's 120 points.
        val confirm = activate(openPresent(openBonuses(), "Bonus group 1", "Unlimited internet for a weekend"))

        // The refusal is the latest showing dialog that is not the confirmation.
        val refusal = run.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== confirm && it.isShowing } }
        assert(run.texts(refusal).contains(activity.getString(R.string.error_description_1450)))
        assertEquals("120", points())
        // Nothing was spent or recorded: the points stay 120 and no activatedBonuses key is
        // written.
        assertFalse(run.subscriber(ANNA).has("activatedBonuses"))
    }

    @Test
    fun detailShowsTheStoredPresent() {
        val details = openPresent(openBonuses(), "Bonus group 2", "100 minutes to all networks")

        // The details show the stored present's title, introduction, price and group text as they
        // are.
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
