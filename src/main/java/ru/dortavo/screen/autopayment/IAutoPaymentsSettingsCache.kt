/*
 * Exposes one mutable slot for form validation settings, shared by every holder of the cache.
 */
package ru.dortavo.screen.autopayment

import ru.dortavo.screen.autopayment.main.model.AutoPaymentFormValidationSettings

interface IAutoPaymentsSettingsCache {
    var formsSettings: AutoPaymentFormValidationSettings
}
