/*
 * Screen contract: Observables deliver refresh, back and item-selection events to the presenter,
 * which answers through the show and open methods.
 */
package ru.dortavo.screen.promotions

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.promotions.dto.PromoViewModel

interface PromotionsView : MvpView {

    fun onRefresh(): Observable<Unit>

    fun onBackClick(): Observable<Unit>

    fun showPromotions(promotions: List<PromoViewModel>)

    fun showEmptyPromoList()

    fun showErrorScreen()

    /**
     * The first value is the item id and the second is its special id.
     */
    fun onServiceSelected(): Observable<Pair<String, String>>

    fun openDeeplinkUrl(url: String)

    fun openWebUrl(url: String)
}
