/*
 * Optional sms and email strings for autopayment notification, both defaulting null.
 */
package ru.dortavo.data.model.json

class NotificationAutopaymentType(val sms: String? = null, val email: String? = null)
