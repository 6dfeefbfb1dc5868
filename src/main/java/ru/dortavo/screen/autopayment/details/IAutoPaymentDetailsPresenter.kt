/*
 * Presenter contract for the details screen; setPayment picks the auto-payment to show and must
 * run before the view attaches.
 */
package ru.dortavo.screen.autopayment.details

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType

/**
 * Интерфейс презентера просмотра данных об автоплатежах
 *
 */
interface IAutoPaymentDetailsPresenter : MvpPresenter<AutoPaymentDetailsView> {

    fun setPayment(type: EnumAutoPaymentType, paymentId: Int)
}
