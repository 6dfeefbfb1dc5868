/*
 * Holds a payment's phone, email and amount, plus a mutable autopayment flag that defaults to
 * false.
 */
package ru.dortavo.screen.bepaid.data

class PaymentRequest(val phone: String, val email: String, val amount: String) {

    var isAutopaymentSource: Boolean = false

}
