package ru.dortavo.data.model

/**
 * Defaults give an empty date and a zero value.
 */
class NextPayment(val date: String = "", val value: Float = 0f)
