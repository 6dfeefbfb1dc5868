/*
 * Declares presenter actions for the tutorial player: setting the id, loading, paging by position
 * and the close, repeat and detail buttons.
 */
package ru.dortavo.screen.tutorialplayer

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.data.model.DataTutorial

interface ITutorialPlayerPresenter : MvpPresenter<TutorialPlayerView> {

    fun setTutorialId(id: String?)
    fun refresh()
    fun next(pagePosition: Int)
    fun getTutorialData(): List<DataTutorial>

    fun closeClicks()
    fun redirectToDetail()
    fun repeat()


}
