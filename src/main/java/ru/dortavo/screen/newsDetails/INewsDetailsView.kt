/*
 * Display contract that toggles loading, error and content states and renders a loaded news item.
 */
package ru.dortavo.screen.newsDetails

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataNewsDetails

interface INewsDetailsView : MvpView {

    fun showViews(isLoading: Boolean = false, isError: Boolean = false, isContent: Boolean = false)

    fun loadInfo(data: DataNewsDetails)
}
