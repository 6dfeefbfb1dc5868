package ru.dortavo.ui.navigation.routing

import kotlin.Pair

import ru.dortavo.components.screen.BaseIdentifiableScreen
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.routing.BaseRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.ui.navigation.synnaps.IdentifiableScreen

class Router(
    screenHistory: ScreenHistoryHolder,
    private val screenFactory: ScreenFactory
) : BaseRouter(screenHistory) {

    override fun instantiateScreen(
        screenId: Int,
        flag: Int,
        params: Array<out Pair<String, Any?>?>?
    ): BaseIdentifiableScreen {
        // Every screen is built as IdentifiableScreen with this router's screenFactory;
        // screenId, flag and the non-null params pass through unchanged.
        return IdentifiableScreen(
            screenId, screenFactory, flag, additionalParams = params?.filterNotNull()?.toTypedArray()
        )
    }
}
