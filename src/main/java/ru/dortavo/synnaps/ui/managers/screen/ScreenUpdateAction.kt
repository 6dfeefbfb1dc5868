/*
 * Enumerates ways to refresh screens from the fragment manager and the history stack. ALL updates
 * every fragment. PREVIOUS and REBUILD_PREVIOUS use updateAndRebuild on the screen below the top,
 * to update its screen or rebuild the fragment. REBUILD rebuilds the fragment in main_fragment. In
 * each case, a fragment that implements IUpdateScreen also gets its own update call.
 */
package ru.dortavo.synnaps.ui.managers.screen

import androidx.fragment.app.FragmentManager
import by.mts.client.R
import java.util.Stack
import ru.dortavo.components.screen.routing.ScreenItem
import ru.dortavo.synnaps.ui.BlankFragment
import ru.dortavo.synnaps.ui.IUpdateScreen

enum class ScreenUpdateAction {

    /**
     *     Update ALL opened screens
     */
    ALL {
        override fun update(fm: FragmentManager, history: Stack<ScreenItem>) {
            for (fragment in fm.fragments) {
                if (fragment is BlankFragment) {
                    if (fragment.screen != null) {
                        fragment.screen.update()
                    }
                }

                // A fragment that is both a BlankFragment and an IUpdateScreen receives both
                // updates.
                if (fragment is IUpdateScreen) {
                    (fragment as IUpdateScreen).update()
                }
            }
        }
    },
    PREVIOUS {
        override fun update(fm: FragmentManager, history: Stack<ScreenItem>) {
            // updateAndRebuild calls this lambda only when the fragment's screen is non-null.
            updateAndRebuild(fm, history) { fg->
                fg.screen.update()
            }
        }
    },
    REBUILD_PREVIOUS {
        override fun update(fm: FragmentManager, history: Stack<ScreenItem>) {
            updateAndRebuild(fm, history) { fg ->
                fg.rebuild()
            }
        }
    },
    /**
     *     Rebuild current screen and update it
     */
    REBUILD {
        override fun update(fm: FragmentManager, history: Stack<ScreenItem>) {
            // Only the fragment placed in main_fragment is rebuilt; other fragments are left
            // unchanged.
            val fragment = fm.findFragmentById(R.id.main_fragment)

            if (fragment is BlankFragment) {
                fragment.rebuild()
            }

            if (fragment is IUpdateScreen) {
                (fragment as IUpdateScreen).update()
            }
        }
    }

    ;

    /**
     * ALL and REBUILD ignore history.
     */
    abstract fun update(fm: FragmentManager, history:Stack<ScreenItem>)

}
