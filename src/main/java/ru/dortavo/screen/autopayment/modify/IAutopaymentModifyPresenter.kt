/*
 * Presenter contract for the auto-payment edit screen. On top of MvpPresenter, it accepts the form
 * data, an optional active card id and the payment type.
 */
package ru.dortavo.screen.autopayment.modify

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm

interface IAutopaymentModifyPresenter : MvpPresenter<IAutopaymentModifyView> {
    fun setFormData(formData: AutopaymentForm)

    fun setActiveCardId(cardId: Int?)

    fun setAutopaymentType(type: EnumAutoPaymentType)
}
