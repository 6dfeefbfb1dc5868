/*
 * Payment statuses, looked up by their exact constant name.
 */
package ru.dortavo.screen.payment

enum class BepaidStatus {
    SUCCESS,
    DECLINE,
    FAIL,
    CANCEL
    ;

    companion object {
        private val map = values().associateBy(BepaidStatus::name)
        /**
         * Matching is case-sensitive, and any unknown string gives null.
         */
        fun fromString(status: String) = map[status]
    }
}
