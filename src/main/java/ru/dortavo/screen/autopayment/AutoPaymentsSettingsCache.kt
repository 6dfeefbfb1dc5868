/*
 * Keeps form validation settings in memory, starting from the defaults until a caller assigns a
 * replacement.
 */
package ru.dortavo.screen.autopayment

import ru.dortavo.screen.autopayment.main.model.AutoPaymentFormValidationSettings

class AutoPaymentsSettingsCache : IAutoPaymentsSettingsCache {
    override var formsSettings: AutoPaymentFormValidationSettings = AutoPaymentFormValidationSettings.default()
}
