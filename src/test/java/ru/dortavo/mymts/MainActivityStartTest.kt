package ru.dortavo.mymts

import android.view.View
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.home.HomeFragment

/**
 * Job 0: the launcher activity picks the first screen from the stored state and ds 136 of the
 * replacement server: the login screen without a session, Home with a session the server accepts.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @get:Rule
    val run = RunningApp()
    private val preferences get() = run.app.getSharedPreferences("preferences", 0)

    @Before
    fun setUp() {
        preferences.edit().putString("tutorial_passed", "1").commit()
    }

    @Test
    fun withoutSessionShowsLogin() {
        val screen = start() as AuthorizeFragment

        val view = screen.requireView()
        assertTrue(view.findViewById<View>(R.id.tilPhone).isShown)
        assertTrue(view.findViewById<View>(R.id.tilPassword).isShown)
        assertTrue(view.findViewById<View>(R.id.btnAuth).isShown)
        assertEquals(View.GONE, bottomMenu().visibility)
    }

    @Test
    fun withStoredSessionShowsHomeWithMenu() {
        run.startLoggedIn("375291234567")

        run.waitFor("a screen") { run.screen() } as HomeFragment

        assertEquals(View.VISIBLE, bottomMenu().visibility)
        assertTrue(bottomMenu().menu.size() > 0)
    }

    /** Creates MainActivity as Android does and waits until a screen is in its container. */
    private fun start(): Fragment {
        run.startActivity()
        return run.waitFor("a screen") { run.screen() }
    }

    private fun bottomMenu(): BottomNavigationView = run.activity.findViewById(R.id.bnView)
}
