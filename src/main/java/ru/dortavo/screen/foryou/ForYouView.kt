/*
 * Declares the callbacks that put the special-offer screen into its content, empty, loading or
 * error state and open an offer url.
 */
package ru.dortavo.screen.foryou

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataSpecialOfferMain

interface ForYouView : MvpView {

    fun showEmptyOffersList()

    fun setContent(content: List<DataSpecialOfferMain>)

    fun setViewsVisibility(
        hideContent: Boolean = false,
        showSkeleton: Boolean = false,
        showError: Boolean = false,
        showEmpty: Boolean = false
    )

    fun opendUrl(url: String)
}
