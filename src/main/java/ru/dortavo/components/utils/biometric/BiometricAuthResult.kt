/*
 * Carries one BiometricResultEnum outcome through the use case's result subject.
 */
package ru.dortavo.components.utils.biometric

class BiometricAuthResult(
    val result: BiometricResultEnum,
    private val message: String? = null,
)
