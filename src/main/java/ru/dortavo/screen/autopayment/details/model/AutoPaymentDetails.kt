/*
 * Immutable data for one auto-payment. Its id is private, so code outside this class cannot read
 * it.
 */
package ru.dortavo.screen.autopayment.details.model

import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType

/**
 * Message, amount and dateTo may be null, but every other field is required.
 */
class AutoPaymentDetails(
        val title: String,
        val message: String?,
        val type: EnumAutoPaymentType,
        private val id: Int,
        val amount: Float?,
        val dateTo: Long?,
        val cardBin: String,
        val cardId: Int,
        val phone: String
)
