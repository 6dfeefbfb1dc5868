/*
 * One history entry: a screen id with a flag that only this class can read.
 */
package ru.dortavo.components.screen.routing

class ScreenItem(val screenId: Int, private val flag: Int)
