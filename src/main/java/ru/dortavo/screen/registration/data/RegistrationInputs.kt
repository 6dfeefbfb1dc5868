package ru.dortavo.screen.registration.data

/**
 * The phone and password as entered. Checks happen in the validator.
 */
class RegistrationInputs(
    val phone: String,
    val password: String
)
