/*
 * Defines the contract a tariff details screen offers its presenter. User actions come out as
 * Observable streams, while setters push in details, loading and visibility state, the title, the
 * penalty dialog and links.
 */
package ru.dortavo.screen.tariffdetails

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataTariffDetails

interface TariffDetailsView : MvpView {

    fun onBackClick(): Observable<Unit>
    fun setTariffDetails(data: DataTariffDetails)
    /**
     * Every flag defaults to false, so a caller names only the parts it wants shown and all others
     * are hidden.
     */
    fun setViewsVisibility(showContentView: Boolean = false, showProgressBar: Boolean = false, shouldShowError: Boolean = false, showRefreshButton: Boolean = false)
    fun setButtonLoading(loading: Boolean)
    fun initTitle(title: String?)
    fun onRefreshButtonClick(): Observable<Unit>
    fun onNumberAgreementsClick(): Observable<DataTariffDetails>
    fun showPenaltyDialog(info: DataTariffDetails)
    fun onChangeButtonClick(): Observable<Unit>
    fun openLink(link: String)
    fun openPromoDeeplink(deeplinkUrl: String)
}
