/*
 * Contract for checking form input against server settings. The date is passed separately as epoch
 * milliseconds, or null when none was picked.
 */
package ru.dortavo.screen.wrongpaymenttransfer.domain

import ru.dortavo.screen.wrongpaymenttransfer.data.InputFieldsData
import ru.dortavo.screen.wrongpaymenttransfer.data.JsonWrongPaymentSettings
import ru.dortavo.screen.wrongpaymenttransfer.data.ValidationResult

interface IWrongPaymentValidator {

    fun validate(data : InputFieldsData, date: Long?, settings : JsonWrongPaymentSettings) : ValidationResult
}
