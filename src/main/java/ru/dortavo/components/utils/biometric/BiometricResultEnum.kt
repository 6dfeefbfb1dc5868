package ru.dortavo.components.utils.biometric

enum class BiometricResultEnum {
    // Authentication error has occurred
    ERROR,

    // User has successfully authenticated with biometrics on the device
    SUCCESS,

    // The end user's biometric was presented to the sensor, but was not recognized by the device
    FAIL,
    CANCELED,
    ERROR_MANY_ATTEMPTS,
    TIMEOUT,
}
