package ru.dortavo.synnaps.ui

/**
 * Allows to update screen
 */
interface IUpdateScreen {

    /**
     * ScreenUpdateAction calls this on fragments implementing it.
     */
    fun update()
}
