/*
 * Holds ready-made counter texts and derives a progress percentage from used traffic against the
 * total.
 */
package ru.dortavo.screen.counters.openInet.model

class OpenInternetDetails(
    val value: String,
    val usedTraffic: String,
    val interval: String,
    val paymentDayTitle: String,
    val total: String
) {

    val progress: Int
        get() {
            // Commas become dots before parsing. Used "2,5" of total "10" gives 25. An unparsable
            // total yields 100, and an unparsable used value counts as 0.
            return total.replace(",", ".").toFloatOrNull()?.let {
                ((usedTraffic.replace(",", ".").toFloatOrNull() ?: 0F) * 100 / it).toInt()
            } ?: 100
        }

}
