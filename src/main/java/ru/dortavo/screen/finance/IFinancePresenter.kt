/*
 * Presenter contract adding payment-type navigation, the payment-type list and a pin-after-roll-up
 * check.
 */
package ru.dortavo.screen.finance

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.screen.home.ReplenishmentTypes

interface IFinancePresenter : MvpPresenter<FinanceView> {

    fun openPaymentTypeScreen(type: ReplenishmentTypes)

    fun getPaymentTypes(): List<ReplenishmentTypes>

    fun isNeedPinAfterRollUp(): Boolean
}
