/*
 * Lists bonus kinds; NONE encodes as "0" though it is declared last.
 */
package ru.dortavo.data

enum class BonusType {
    MINUTES,
    TRAFFIC,
    NONE,
    ;

    fun convertBonusType(): String {
        return when (this) {
            NONE -> "0"
            MINUTES -> "1"
            TRAFFIC -> "2"
        }
    }

}
