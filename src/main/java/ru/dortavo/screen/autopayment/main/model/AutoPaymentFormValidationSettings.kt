/*
 * Holds the numeric limits used to validate an auto-payment form. They come either from fixed
 * fallback values or are copied from a JsonAutopayments response. The class is Serializable.
 */
package ru.dortavo.screen.autopayment.main.model

import java.io.Serializable

import ru.dortavo.data.model.json.JsonAutopayments

class AutoPaymentFormValidationSettings(
        val minAmount: Float,
        val maxAmount: Float,
        val delayTime: Int,
        val minDays: Int,
        val maxDays: Int
) : Serializable {

    companion object {
        /**
         * Fallback limits: amount from 0.1 to 1000, days from 1 to 60, delayTime 60.
         */
        fun default() =
                AutoPaymentFormValidationSettings(
                        minAmount = 0.1f,           // минимальная сумма платежа
                        maxAmount = 1000f,          // максимальная сумма платежа
                        delayTime = 60,
                        minDays = 1,
                        maxDays = 60
                )

        /**
         * Copies the five values with no range checks, so a minAmount above maxAmount passes
         * through unchanged.
         */
        fun fromDataAutoPayment(data: JsonAutopayments) = AutoPaymentFormValidationSettings(
                minAmount = data.minAmount,
                maxAmount = data.maxAmount,
                delayTime = data.delayTime,
                minDays = data.minDays,
                maxDays = data.maxDays
        )
    }
}
