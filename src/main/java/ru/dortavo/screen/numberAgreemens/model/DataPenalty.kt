/*
 * Holds one penalty entry for PenaltyAdapter; its dates are in seconds, since the adapter converts
 * them to milliseconds.
 */
package ru.dortavo.screen.numberAgreemens.model

class DataPenalty {
    var serviceName: String? = null
        private set
    var startDate: Long = 0
        private set
    var endDate: Long = 0
        private set
    var amount: String? = null
        private set
}
