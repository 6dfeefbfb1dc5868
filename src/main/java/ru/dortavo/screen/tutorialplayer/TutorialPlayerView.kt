/*
 * Defines what the tutorial presenter can ask of its view: show a slide, move on or repeat, lock
 * the screen, control progress, and show the end-of-tutorial block.
 */
package ru.dortavo.screen.tutorialplayer

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataTutorial

interface TutorialPlayerView : MvpView {
    fun show(data: DataTutorial)
    fun repeat()
    fun next()
    fun redirectByUrl(url: String)
    fun useAbsoluteProgress()
    fun showProgress(show: Boolean)
    fun startProgress()
    fun pauseProgress()
    fun isScreenLocked(lock: Boolean)
    fun showEndTutorialNavigationBlock(show: Boolean)
}
