/*
 * Serializable installment details that nest a NextPayment, which is Serializable as well; only
 * email is mutable.
 */
package ru.dortavo.data.model

import java.io.Serializable

class JsonInstallmentDetails(
        val title: String = "",
        val equipment: Array<String> = emptyArray(),
        val accountNumber: String = "",
        val nextPayment: NextPayment = NextPayment(),
        val debt: Float = 0f,
        val endDate: String = "",
        var email: String = ""
) : Serializable
