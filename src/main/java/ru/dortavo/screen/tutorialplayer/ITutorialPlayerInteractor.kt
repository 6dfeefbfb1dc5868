/*
 * Declares the tutorial data source. It sets an id, loads the tutorial, reads the cached pages and
 * resets or clears state.
 */
package ru.dortavo.screen.tutorialplayer

import io.reactivex.Single
import ru.dortavo.data.model.DataTutorial

interface ITutorialPlayerInteractor {
    fun setTutorialId(id: String?)
    fun getPromoTutorial() : Single<List<DataTutorial>>

    fun getTutorialInfo(): List<DataTutorial>

    fun clearBeforeClose()

    fun resetUnloadedState()
}
