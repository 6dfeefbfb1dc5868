/*
 * Single callback the fragment implements so the confirmation dialog can report that the user
 * confirmed.
 */
package ru.dortavo.screen.shareBalance

interface IDialogListener {
    fun confirmOperation()
}
