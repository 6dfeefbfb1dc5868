/*
 * Payment outcomes; fromString looks up exact, case-sensitive constant names and returns null for
 * anything else.
 */
package ru.dortavo.screen.bepaid

enum class BepaidStatus {
    SUCCESS, DECLINE, FAIL, CANCEL;

    companion object {
        private val map = BepaidStatus.values().associateBy(BepaidStatus::name)
        fun fromString(status: String) = map[status]
    }
}
