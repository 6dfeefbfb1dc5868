/*
 * Robolectric tests of Home's search. search() starts the app logged in as ANNA, taps the search
 * icon inside the toolbar, waits for SearchFragment, types the query and returns that screen's
 * view. The tests then read the rvSearch rows or the empty-state view, and tap a row to check
 * which detail screen opens and with what data. One test first raises ANNA's stored bonuses and
 * then checks the server's figure after the present is taken.
 */
package ru.dortavo.screen.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.bonuses.details.BonusDetailsFragment
import ru.dortavo.screen.tariffdetails.TariffDetailsFragment

/** Job 26 from the program's start: Home's search asks the replacement server, which searches its stored catalogues. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val run = RunningApp()

    private fun search(text: String): View {
        val activity = run.startLoggedIn(ANNA)
        run.tap(activity.findViewById<View>(R.id.toolbar).findViewById(R.id.ivSearch))
        val screen = run.waitFor { (run.screen() as? SearchFragment)?.view }
        // No button is pressed after typing: the results are expected from the typed text alone.
        screen.findViewById<EditText>(R.id.etSearch).setText(text)
        return screen
    }

    @Test
    fun findsAStoredTariffByPartOfItsNameAndOpensIt() {
        val list = search("smart").findViewById<RecyclerView>(R.id.rvSearch)
        run.waitFor { list.isShown && list.childCount > 0 }
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
            .map { (it.findViewById<TextView>(R.id.tvHeader) ?: it.findViewById(R.id.tvTitle)).text.toString() }
        assertEquals(listOf("Tariffs", "Smart 30", "Smart 50"), shown)

        run.tap(run.row(list, "Smart 50")!!)

        val tariff = run.waitFor { run.screen() as? TariffDetailsFragment }
        // The tariff opens with its id in the fragment's arguments, "103" for Smart 50.
        assertEquals("103", tariff.requireArguments().getString("id"))
    }

    @Test
    fun aMemberTakesAPresentFoundBySearch() {
        // With 330 bonuses to start and a price of 150 bonuses, the stored figure must fall to 180
        // once the present is taken.
        synchronized(run.server.data().root()) { run.subscriber(ANNA).addProperty("bonuses", "330") }
        val list = search("weekend").findViewById<RecyclerView>(R.id.rvSearch)
        // waitFor returns the row as soon as run.row finds it, and that row is tapped.
        run.tap(run.waitFor { run.row(list, "Unlimited internet for a weekend") })

        // Home has stored the membership of ds 181, so the details offer the present.
        val details = run.waitFor { (run.screen() as? BonusDetailsFragment)?.view }
        val get = details.findViewById<View>(R.id.btnGetBonus)
        run.waitFor("the Get bonus button") { get.isShown }
        assertEquals("150 bonuses", details.findViewById<TextView>(R.id.tvBonusPrice).text.toString())
        run.tap(get)
        run.confirmDialog()
        run.waitFor { run.stored(ANNA, "bonuses") == "180" }
    }

    @Test
    fun noMatchShowsTheEmptyState() {
        val screen = search("zzz")

        run.waitFor { screen.findViewById<View>(R.id.clSearchError).isShown }
        assertEquals("Nothing found for \"zzz\"", screen.findViewById<TextView>(R.id.errorMsg).text.toString())
    }

    companion object {
        private const val ANNA = "375291234567"
    }
}
