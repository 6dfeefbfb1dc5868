/*
 * Builds Cicerone screens from integer ids through the subclass's instantiateScreen, runs the
 * matching navigation command, and then mirrors the change in the injected ScreenHistoryHolder.
 * Each public method does both steps inside one runOnUiThread block, with the command first and
 * the history update second. Methods that replace the root clear the history and record every new
 * screen with flag 1. Forward navigation records the caller's flag, and replacement records flag
 * 0.
 */
package ru.dortavo.components.screen.routing

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import ru.dortavo.components.screen.BaseIdentifiableScreen
import ru.dortavo.components.screen.animations.commands.NewRootScreen
import ru.dortavo.components.utils.runOnUiThread

abstract class BaseRouter(private val screenHistory: ScreenHistoryHolder) : Router(), MTSRouter {

    /**
     * Subclasses map an id to a concrete screen. Flag defaults to 0 and params to null, so screens
     * with no arguments need neither.
     */
    abstract fun instantiateScreen(screenId: Int, flag: Int = 0, params: Array<out Pair<String, Any?>?>? = null): BaseIdentifiableScreen

    override fun newRootScreenById(screenId: Int, vararg params: Pair<String, Any?>?) {
        // The new root screen is built with flag 1, and after clearing, the history holds only
        // that screen.
        runOnUiThread(command = {
            val screen = instantiateScreen(screenId, 1, params)
            executeCommands(NewRootScreen(screen))
            screenHistory.clearHistory()
            saveIdByScreen(screen)
        })
    }

    override fun newRootChain(screenIds: IntArray, map: HashMap<String, String>?, isPinActive: Boolean) {
        runOnUiThread(command = {
            val last = screenIds.size - 1
            val params = map?.map { it.key to it.value }?.toTypedArray()
            val screens = screenIds.mapIndexed { index, screenId ->
                if (index + 1 == last && isPinActive || index == last && !isPinActive) {
                    // Only index 0, the root, gets flag 1.
                    instantiateScreen(screenId, if (index == 0) 1 else 0, params)
                } else {
                    instantiateScreen(screenId, if (index == 0) 1 else 0)
                }
            }.toTypedArray()
            val commands = mutableListOf<Command>(NewRootScreen(screens.first()))
            commands += screens.slice(1..last).map { Forward(it) }
            executeCommands(*commands.toTypedArray())
            screenHistory.clearHistory()
            screens.forEach { saveIdByScreen(it) }
        })
    }

    override fun exitScreen() {
        runOnUiThread(command = {
            super.exit()
            screenHistory.popLastScreen()
        })
    }

    override fun navigateById(screenId: Int, flag: Int, vararg params: Pair<String, Any?>?) {
        runOnUiThread(command = {
            val screen = instantiateScreen(screenId, flag, params)
            super.navigateTo(screen)
            screenHistory.saveToHistory(screenId, flag)
        })
    }

    override fun replaceScreenById(screenId: Int, vararg params: Pair<String, Any?>?) {
        runOnUiThread(command = {
            super.replaceScreen(instantiateScreen(screenId, params = params))
            screenHistory.popLastScreen()
            screenHistory.saveToHistory(screenId, 0)
        })
    }

    private fun saveIdByScreen(screen: Screen) {
        if (screen is BaseIdentifiableScreen) {
            screenHistory.saveToHistory(screen.screenId, 1)
        }
    }
}
