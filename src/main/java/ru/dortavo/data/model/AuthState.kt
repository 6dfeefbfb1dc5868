/*
 * Login outcome codes, where convert maps an int to its state and falls back to NOTAUTH for
 * unknown values.
 */
package ru.dortavo.data.model

enum class AuthState(val value: Int) {
    SUCCESS(1), NOTAUTH(0), TECHWORKS(-2);

    companion object {
        @JvmStatic
        fun convert(i: Int) =
            values().firstOrNull {
                i == it.value
            } ?: NOTAUTH
    }
}
