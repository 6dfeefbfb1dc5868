/*
 * Steps of entering a new PIN: verify old, enter, repeat.
 */
package ru.dortavo.screen.pincode

enum class PincodeState {
    FIRST,
    REPEAT,
    CHECK
}
