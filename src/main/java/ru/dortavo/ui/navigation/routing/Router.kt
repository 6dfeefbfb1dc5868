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
        identifier: Int,
        screenId: Int,
        pairs: Array<out Pair<String, *>>
    ): BaseIdentifiableScreen {
        // Every screen is built as IdentifiableScreen with this router's screenFactory;
        // identifier, screenId and pairs pass through unchanged.
        return IdentifiableScreen(
            identifier, screenFactory, screenId, pairs = pairs
        )
    }
}
