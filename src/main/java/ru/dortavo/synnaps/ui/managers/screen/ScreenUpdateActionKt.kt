/*
 * Finds the previous screen's fragment, one entry below the top of the history stack, using its
 * screen id as the fragment tag. It then applies the given function if that fragment is a
 * BlankFragment with a screen, and calls update if it implements IUpdateScreen.
 */
@file:JvmName("ScreenUpdateActionKt")

package ru.dortavo.synnaps.ui.managers.screen

import androidx.fragment.app.FragmentManager
import java.util.Stack
import ru.dortavo.components.screen.routing.ScreenItem
import ru.dortavo.synnaps.ui.BlankFragment
import ru.dortavo.synnaps.ui.IUpdateScreen

internal fun updateAndRebuild(manager: FragmentManager?,stack:Stack<ScreenItem>,function: (BlankFragment) -> Unit) {
    // With zero or one entries there is no previous screen.
    if (stack.size <= 1) return
    // For example, ids [3, 7, 9] give index 1, so the fragment with tag "7" is looked up.
    val info = stack[stack.size - 2]

    val fragment = manager?.findFragmentByTag(info.screenId.toString())

    if (fragment is BlankFragment) {
        if ((fragment as BlankFragment).screen != null) {
            function.invoke(fragment)
        }
    }

    if (fragment is IUpdateScreen) {
        (fragment as IUpdateScreen).update()
    }
}
