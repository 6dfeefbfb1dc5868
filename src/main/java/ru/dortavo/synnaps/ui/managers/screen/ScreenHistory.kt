/*
 * Keeps navigation history as a stack of ScreenItem entries. currentScreenID follows the screen id
 * of the top entry and is 0 when the stack is empty. Pushing, popping and clearing all log the
 * stacked ids.
 */
package ru.dortavo.synnaps.ui.managers.screen

import android.util.Log
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.components.screen.routing.ScreenItem
import java.util.Stack

class ScreenHistory : ScreenHistoryHolder {

    override val screenStack: Stack<ScreenItem> = Stack()
    override var currentScreenID: Int = 0

    override fun popLastScreen() {
        // Popping an empty stack only resets the current id and does not log.
        if (screenStack.isEmpty()) {
            currentScreenID = 0
            return
        }
        screenStack.pop()
        // For example, stack ids [5, 8] become [5] after a pop, and the current id becomes 5.
        currentScreenID = screenStack.lastOrNull()?.screenId ?: 0
        logStack()
    }

    override fun clearHistory() {
        screenStack.clear()
        currentScreenID = 0
        logStack()
    }

    override fun isEmpty(): Boolean {
        return screenStack.isEmpty()
    }

    override fun saveToHistory(screenID: Int, type: Int) {
        screenStack.push(ScreenItem(screenID, type))
        currentScreenID = screenID
        logStack()
    }

    private fun logStack() {
        Log.d("ScreenHistory", screenStack.joinToString("; ") { it.screenId.toString() })
    }

    companion object {

    }
}
