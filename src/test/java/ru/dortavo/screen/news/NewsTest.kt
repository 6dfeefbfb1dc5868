package ru.dortavo.screen.news

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dortavo.screen.LoggedInApp
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.screen.newsDetails.NewsDetailsFragment

/** Job 25 from the program's start: More opens the news the replacement server stores, a tap its text. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun moreOpensTheStoredNewsAndAnItemsText() {
        val activity = app.start("375291234567")
        activity.findViewById<View>(R.id.menu_other).performClick()
        app.waitFor { (app.screen() as? MoreFragment)?.view }!!.findViewById<View>(R.id.ovNews).performClick()
        val list = app.waitFor { (app.screen() as? NewsFragment)?.view?.findViewById<RecyclerView>(R.id.rvNews)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("10.12.2026", "New roaming prices in Europe", "01.12.2026", "Service centre Nemiga opens on Sundays"),
            app.texts(list))

        app.row(list, "New roaming prices in Europe")!!.performClick()

        val page = app.waitFor { (app.screen() as? NewsDetailsFragment)?.view }.findViewById<WebView>(R.id.wvNews)
        app.waitFor { shadowOf(page).lastLoadDataWithBaseURL?.data?.contains("<p>From January a megabyte in Europe costs 0.60 BYN.</p>") }
    }
}
