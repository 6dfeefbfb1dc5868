/*
 * Adds, on top of the MVP presenter bound to HomeView, direct calls the view makes for dialogs,
 * rating answers, shop events and payment types.
 */
package ru.dortavo.screen.home

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IHomePresenter : MvpPresenter<HomeView> {

    fun isNeedPinAfterRollUp(): Boolean

    fun reportShopEvent(event: String)

    fun dialogYes()

    fun rateAccept(rate: Int)

    fun rateCancel()

    fun rateEmail()

    fun getPaymentTypes(): List<ReplenishmentTypes>

    fun openPaymentTypeScreen(type: ReplenishmentTypes)
}
