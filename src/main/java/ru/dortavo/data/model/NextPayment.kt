/*
 * Date and amount of the next payment, Serializable like the JsonInstallmentDetails that holds it.
 */
package ru.dortavo.data.model

import java.io.Serializable

class NextPayment(val date: String = "", val value: Float = 0f) : Serializable
