/*
 * Stack of screen ids and flags that BaseRouter pushes, pops and clears during navigation.
 */
package ru.dortavo.components.screen.routing

import java.util.Stack

interface ScreenHistoryHolder {

    fun saveToHistory(id: Int, flag: Int)

    fun clearHistory()

    fun isEmpty(): Boolean

    val screenStack: Stack<ScreenItem>

    val currentScreenID: Int

    fun popLastScreen()
}
