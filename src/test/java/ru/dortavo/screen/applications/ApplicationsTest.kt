package ru.dortavo.screen.applications

import android.content.Intent
import android.view.View
import android.widget.TextView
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

/**
 * Job 31 from the program's start: a logged-in subscriber opens More and "Other apps" (1516), which
 * lists the operator's apps of the replacement server's data (ds 213); a tap opens the app's store
 * link.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationsTest {

    @get:Rule
    val run = RunningApp()

    @Test
    fun listsTheStoredAppsAndATapOpensItsStoreLink() {
        run.startLoggedIn("375291234567")
        run.openTab(R.id.menu_other)
        run.waitFor("More") { run.screen() is MoreFragment }
        run.view<View>(R.id.ovOtherApps).performClick()
        val list = run.waitFor("the apps") {
            (run.screen() as? ApplicationsFragment)?.view?.findViewById<RecyclerView>(R.id.rvApps)?.takeIf { it.childCount == 2 }
        }

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemTitle).text.toString() }
        assertEquals(listOf("Operator TV", "Operator Music"), titles)
        run.tap(list.getChildAt(1))

        val started = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=org.example.operator.music", started.dataString)
    }
}
