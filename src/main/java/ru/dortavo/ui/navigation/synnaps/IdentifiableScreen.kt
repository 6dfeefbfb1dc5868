/*
 * Wraps a screen id and its launch options so that getScreenById can build the fragment from the
 * screen factory and pack those options into the fragment's arguments.
 */
package ru.dortavo.ui.navigation.synnaps

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dortavo.components.screen.BaseIdentifiableScreen
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.SynnapsMenuState

class IdentifiableScreen(
    screenId: Int,
    private val screenFactory: ScreenFactory,
    durationStrategy: Int = 0,
    list: ArrayList<String>? = null,
    menuStateOrdinal: SynnapsMenuState = SynnapsMenuState.NONE,
    additionalParams: Array<out Pair<String, Any?>>? = null
) : BaseIdentifiableScreen(screenId, durationStrategy, list, menuStateOrdinal, additionalParams) {
    override fun getScreenById(id: Int): Fragment {
        val fragment = screenFactory.getById(id).fragment
        // Existing arguments are extended in place, so values the factory already set survive
        // unless a key below overwrites them.
        val bundle = fragment.arguments ?: Bundle()
        bundle.putInt("screen id", screenId)
        list?.also {
            // The first list entry, parsed as an integer, becomes the flag: ["7", "a"] gives 7,
            // while an empty list or a non-numeric entry gives 0.
            flag = (it.firstOrNull()?.toIntOrNull()) ?: 0
            bundle.putStringArrayList("screen_params", it)
        }
        bundle.putInt("flag", flag)
        // SPECIAL_OFFER always hides the menu; other screens keep the menu state passed to the
        // constructor.
        menuStateOrdinal = if (screenId == SPECIAL_OFFER) SynnapsMenuState.GONE else menuStateOrdinal
        bundle.putSerializable("menu_state", menuStateOrdinal)
        params?.forEach { bundle.appendPair(it) }
        fragment.arguments = bundle
        return fragment
    }
}
