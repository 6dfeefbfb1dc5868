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
import ru.dortavo.screen.tariffdetails.TariffDetailsFragment

/** Job 26 from the program's start: Home's search asks the replacement server, which searches its stored catalogues. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val run = RunningApp()

    private fun search(text: String): View {
        val activity = run.startLoggedIn("375291234567")
        run.tap(activity.findViewById<View>(R.id.toolbar).findViewById(R.id.ivSearch))
        val screen = run.waitFor { (run.screen() as? SearchFragment)?.view }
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
        assertEquals("103", tariff.requireArguments().getString("id"))
    }

    @Test
    fun noMatchShowsTheEmptyState() {
        val screen = search("zzz")

        run.waitFor { screen.findViewById<View>(R.id.clSearchError).isShown }
        assertEquals("Nothing found for \"zzz\"", screen.findViewById<TextView>(R.id.errorMsg).text.toString())
    }
}
