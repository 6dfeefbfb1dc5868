/*
 * Status block of the token reply; Bepaid treats only code "200" as success.
 */
package ru.dortavo.utils.bepaidHandler

data class BepaidResponseStatus(
    val code: String?,
    private val message: String,
    private val description: String?
)
