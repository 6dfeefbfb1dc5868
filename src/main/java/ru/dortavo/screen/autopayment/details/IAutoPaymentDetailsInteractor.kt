/*
 * Source of auto-payment details: it fetches details asynchronously by type and id, and returns
 * the form data used to open editing, or null when there is none.
 */
package ru.dortavo.screen.autopayment.details

import io.reactivex.Single
import ru.dortavo.screen.autopayment.details.model.AutoPaymentDetails
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm

/**
 * Интерактор просмотра данных об автоплатежах
 *
 */
interface IAutoPaymentDetailsInteractor {
    fun getPaymentInfo(
        type: EnumAutoPaymentType,
        paymentId: Int
    ): Single<AutoPaymentDetails>

    fun getPaymentFormData(): AutopaymentForm?
}
