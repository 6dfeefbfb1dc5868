/*
 * Lists bonus kinds and maps each one to a string code: MINUTES is 1, TRAFFIC is 2 and NONE is 0.
 */
package ru.dortavo.data.model

enum class BonusType {
    MINUTES, TRAFFIC, NONE;

    fun convertBonusType(): String {
        var bonusTypeToString = ""
        when (this) {
            MINUTES -> bonusTypeToString = "1"
            TRAFFIC -> bonusTypeToString = "2"
            NONE -> bonusTypeToString = "0"
        }

        return bonusTypeToString

    }
}
