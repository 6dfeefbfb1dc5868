/*
 * Exception that carries a backend error response and a status code, using the response's message
 * as its text.
 */
package ru.dortavo.data.exception

import ru.dortavo.configuration.proto.ErrorResponse

class BackendException(
    val response: ErrorResponse,
    val code: Int,
) : Exception(response.message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackendException) return false
        return response == other.response && code == other.code
    }

    /**
     * Combines both fields, so exceptions that are equal under equals also hash alike.
     */
    override fun hashCode(): Int = response.hashCode() * 31 + code

    override fun toString(): String = "BackendException(response=$response, code=$code)"
}
