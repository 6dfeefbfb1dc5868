/*
 * Counter kinds keyed by a numeric id; fromInt returns null for any unknown id.
 */
package ru.dortavo.screen.home

enum class CounterType(val id: Int) {
    MINUTE(0),
    INTERNET(1),
    SMS(2);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.id == value }
    }
}
