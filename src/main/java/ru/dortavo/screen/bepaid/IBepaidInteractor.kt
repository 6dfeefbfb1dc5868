/*
 * Supplies the phone number the form shows on attach.
 */
package ru.dortavo.screen.bepaid

interface IBepaidInteractor {

    fun loadDefaultPhone(): String
}
