/*
 * Status part of the payment response; with no SerializedName on any field, Gson by default fills
 * them from JSON keys matching the field names, and only code is readable from outside.
 */
package ru.dortavo.screen.bepaid

class BepaidResponseStatus {
    private var message: String? = null
    private var description: String? = null

    var code: String? = null
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BepaidResponseStatus) return false

        val that = o as BepaidResponseStatus
        return code == that.code && message == that.message && description == that.description
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BepaidResponseStatus(code=$code, message=$message, description=$description)"
    }

}
