/*
 * Holds the submitted form values, with the amount already parsed to a Float.
 */
package ru.dortavo.screen.wrongpaymenttransfer.data

class InputFieldsData(
    val phoneWrong: String, val phoneRight: String, val document: String, val amount : Float
)
