/*
 * Enum of autopayment notification channels, each carrying a title string.
 */
package ru.dortavo.data.model.json

enum class AutopaymentNotifySource(val title: String) {
    SMS("phone"), EMAIL("email");
}
