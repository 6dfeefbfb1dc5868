/*
 * Actions the news details view forwards: setting the id, leaving, reloading.
 */
package ru.dortavo.screen.newsDetails

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface INewsDetailsPresenter : MvpPresenter<INewsDetailsView> {

    fun setNewsId(newsId: String)

    fun back()

    fun refresh()
}
