/*
 * Holds the saved cards and the payment-system names; each is null when absent.
 */
package ru.dortavo.screen.autopayment.main.model

class DataPaymentCards {
    val cards: Array<DataSavedCards>? = null
    val paymentSystems: Array<String>? = null
}
