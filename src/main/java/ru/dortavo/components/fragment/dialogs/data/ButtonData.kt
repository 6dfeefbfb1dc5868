/*
 * Pairs a button's label with an optional click action, which may be null.
 */
package ru.dortavo.components.fragment.dialogs.data

class ButtonData(
    val title: CharSequence,
    val action: (() -> Unit)?,
)
