/*
 * Contract the presenter drives: the view exposes refresh and back taps as streams, and accepts
 * page content and which of its states is visible.
 */
package ru.dortavo.screen.promotionDetails

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataPromoDetails

interface IPromotionDetailsView : MvpView {

    fun onRefresh(): Observable<Unit>

    fun onBackClick(): Observable<Unit>

    fun setContent(data: DataPromoDetails)

    fun setViewsVisibility(
        wvVisible: Boolean = false,
        pbVisible: Boolean = false,
        errorVisible: Boolean = false,
        emptyVisible: Boolean = false,
    )
}
