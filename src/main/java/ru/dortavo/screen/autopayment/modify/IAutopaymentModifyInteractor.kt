package ru.dortavo.screen.autopayment.modify

import io.reactivex.Completable

import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm

interface IAutopaymentModifyInteractor {
    val phone: String
    val email: String

    /**
     * AutopaymentModifyInteractor receives this third argument as contractId and sends it as the
     * card id.
     */
    fun saveAutopayment(
        type: EnumAutoPaymentType,
        editData: AutopaymentForm,
        activeCardId: Int
    ): Completable


    fun deletePayment(id: Int, contractId: Int): Completable
}
