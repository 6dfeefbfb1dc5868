/*
 * Screen callbacks the presenter drives: offer content, visibility states, success and a
 * confirmation.
 */
package ru.dortavo.screen.foryouDetails

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataSpecialOfferDetails

interface ForYouDetailsView : MvpView {
    fun setContent(content: DataSpecialOfferDetails)

    /**
     * Every flag defaults to false, so callers name only the states to show.
     */
    fun setViewsVisibility(
        showContent: Boolean = false,
        inProgress: Boolean = false,
        showError: Boolean = false,
        showModelError: Boolean = false
    )

    fun success()

    fun showConfirmation(isAccountBlocked: Boolean, buttonState: ButtonOfferState)
}
