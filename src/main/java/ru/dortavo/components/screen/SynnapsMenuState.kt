/*
 * The three menu states; BaseIdentifiableScreen defaults to NONE.
 */
package ru.dortavo.components.screen

enum class SynnapsMenuState {
    VISIBLE,
    GONE,
    NONE
}
