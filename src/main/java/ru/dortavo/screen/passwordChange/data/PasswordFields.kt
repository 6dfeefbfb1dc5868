/*
 * Names the three password inputs that key per-field visibility state.
 */
package ru.dortavo.screen.passwordChange.data

enum class PasswordFields {
    OLD, NEW, CONFIRM
}
