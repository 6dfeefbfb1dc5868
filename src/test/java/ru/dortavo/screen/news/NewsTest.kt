/*
 * Opens More from the bottom menu, then its news entry, and checks that the list shows the two
 * items stored on the replacement server, date before title. It then taps one item and waits for
 * that item's body to reach the details WebView.
 */
package ru.dortavo.screen.news

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.screen.newsDetails.NewsDetailsFragment

/** Job 25 from the program's start: More opens the news the replacement server stores, a tap its text. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @get:Rule
    val run = RunningApp()

    @Test
    fun moreOpensTheStoredNewsAndAnItemsText() {
        val activity = run.startLoggedIn("375291234567")
        run.tap(activity.findViewById(R.id.menu_other))
        run.tap(run.waitFor { (run.screen() as? MoreFragment)?.view }.findViewById(R.id.ovNews))
        // takeIf keeps the result null until exactly two rows are laid out, so the wait ends only
        // when both stored items show.
        val list = run.waitFor { (run.screen() as? NewsFragment)?.view?.findViewById<RecyclerView>(R.id.rvNews)?.takeIf { it.childCount == 2 } }
        // texts lists each row's texts in order, the date and then the title, row after row.
        assertEquals(listOf("10.12.2026", "New roaming prices in Europe", "01.12.2026", "Service centre Nemiga opens on Sundays"),
            run.texts(list))

        run.tap(run.row(list, "New roaming prices in Europe")!!)

        val page = run.waitFor { (run.screen() as? NewsDetailsFragment)?.view }.findViewById<WebView>(R.id.wvNews)
        // Robolectric's WebView renders nothing. lastLoadDataWithBaseURL records the HTML handed
        // to it, so the wait ends once the item's body appears there.
        run.waitFor { shadowOf(page).lastLoadDataWithBaseURL?.data?.contains("<p>From January a megabyte in Europe costs 0.60 BYN.</p>") }
    }
}
