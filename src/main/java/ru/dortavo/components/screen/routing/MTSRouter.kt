/*
 * Navigation by screen id. By default newRootChain passes no params and no pin, and navigateById
 * uses flag 0.
 */
package ru.dortavo.components.screen.routing

interface MTSRouter {

    fun newRootScreenById(screenId: Int, vararg params: Pair<String, Any?>?)

    fun newRootChain(screenIds: IntArray, map: HashMap<String, String>? = null, isPinActive: Boolean = false)

    fun exitScreen()

    fun navigateById(screenId: Int, flag: Int = 0, vararg params: Pair<String, Any?>?)

    fun replaceScreenById(screenId: Int, vararg params: Pair<String, Any?>?)
}
