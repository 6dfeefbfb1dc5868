package ru.dortavo.components.screen

/**
 * Builds the screen registered under a numeric screen id.
 */
interface ScreenFactory {
    fun getById(id: Int): MtsScreen
}
