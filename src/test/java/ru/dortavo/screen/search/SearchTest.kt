package ru.dortavo.screen.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.LoggedInApp
import ru.dortavo.screen.tariffdetails.TariffDetailsFragment

/** Job 26 from the program's start: Home's search asks the replacement server, which searches its stored catalogues. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    private fun search(text: String): View {
        val activity = app.start("375291234567")
        activity.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.ivSearch).performClick()
        val screen = app.waitFor { (app.screen() as? SearchFragment)?.view }
        screen.findViewById<EditText>(R.id.etSearch).setText(text)
        return screen
    }

    @Test
    fun findsAStoredTariffByPartOfItsNameAndOpensIt() {
        val list = search("smart").findViewById<RecyclerView>(R.id.rvSearch)
        app.waitFor { list.isShown && list.childCount > 0 }
        assertEquals(listOf("Tariffs", "Smart 30", "Smart 50"), app.texts(list))

        app.row(list, "Smart 50")!!.performClick()

        val tariff = app.waitFor { app.screen() as? TariffDetailsFragment }
        assertEquals("103", tariff.requireArguments().getString("id"))
    }

    @Test
    fun noMatchShowsTheEmptyState() {
        val screen = search("zzz")

        app.waitFor { screen.findViewById<View>(R.id.clSearchError).isShown }
        assertEquals("Nothing found for \"zzz\"", screen.findViewById<TextView>(R.id.errorMsg).text.toString())
    }
}
