/*
 * Contract for checking an autopayment form against its payment type and scheduler types; formOld
 * and schedulersTypes may be null.
 */
package ru.dortavo.screen.autopayment.modify.domain

import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import ru.dortavo.screen.autopayment.modify.models.AutopaymentSchedulerTypes

interface AutopaymentsFormValidator {
    fun validate(
        paymentType: EnumAutoPaymentType,
        schedulersTypes: AutopaymentSchedulerTypes?,
        form: AutopaymentForm,
        formOld: AutopaymentForm?
    ) : AutopaymentValidationResult
}
