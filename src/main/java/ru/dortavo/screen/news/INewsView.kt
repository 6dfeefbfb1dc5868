/*
 * Screen contract the presenter drives: switch between loading, error and list states, then supply
 * the items to show.
 */
package ru.dortavo.screen.news

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataNews

interface INewsView : MvpView {

    /**
     * Every flag defaults to false, so a caller names only the state it wants and all other panels
     * are hidden.
     */
    fun showViews(
        showLoading: Boolean = false,
        showError: Boolean = false,
        showList: Boolean = false,
    )

    fun loadNews(news: List<DataNews>)
}
