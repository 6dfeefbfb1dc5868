/*
 * Actions the news screen forwards to its presenter: reload the list, leave the screen, or open
 * one item.
 */
package ru.dortavo.screen.news

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.data.model.DataNews

interface INewsPresenter : MvpPresenter<INewsView> {

    fun refresh()

    fun back()

    fun openNews(data: DataNews)
}
