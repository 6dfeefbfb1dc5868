/*
 * Presenter contract for the payment history view, adding the isNeedPinAfterRollUp query.
 */
package ru.dortavo.screen.paymenthistory

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IPaymentHistoryPresenter : MvpPresenter<PaymentHistoryView> {

    fun isNeedPinAfterRollUp() : Boolean

}
