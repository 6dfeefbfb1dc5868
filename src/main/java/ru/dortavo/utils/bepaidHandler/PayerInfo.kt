/*
 * Payer variants: a phone payer with an email and a fixed purpose, or an installment payer with
 * neither. description is built once by prefixing the purpose with a fixed label.
 */
package ru.dortavo.utils.bepaidHandler

sealed class PayerInfo private constructor(val email: String?, purpose: String?) {
    val description = "Оплата: $purpose"

    class Installment protected constructor() : PayerInfo(null, null) {
        var accountNumber: String? = null
            private set
    }

    class Phone(val phone: String, email: String) : PayerInfo(email, "Услуги связи")
}
