/*
 * Payment response filled by Gson, which writes the private fields through reflection; only status
 * and redirectUrl can be read from outside. equals, hashCode and toString all cover the same six
 * fields.
 */
package ru.dortavo.screen.bepaid

import com.google.gson.annotations.SerializedName

class BepaidResponse {

    @SerializedName("Status")
    private var status: BepaidResponseStatus? = null

    @SerializedName("TransactionId")
    private var transactionId: String? = null

    @SerializedName("User")
    private var user: BepaidUser? = null

    /**
     * With no SerializedName, Gson by default maps this field to the JSON key "token", the same as
     * the field name.
     */
    private var token: String? = null

    @SerializedName("NotificationtUrl")
    private var notificationtUrl: String? = null

    /**
     * Also mapped by its field name; the private setter leaves Gson's reflection as the only
     * writer.
     */
    var redirectUrl: String? = null
        private set

    fun getStatus(): BepaidResponseStatus? {
        return status
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BepaidResponse) return false


        return status == o.status && transactionId == o.transactionId && user == o.user && token == o.token && redirectUrl == o.redirectUrl && notificationtUrl == o.notificationtUrl
    }

    override fun hashCode(): Int {
        // Combines the same six fields as equals with the usual 31 multiplier, so equal responses
        // always produce equal hashes.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        result = 31 * result + (notificationtUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BepaidResponse(status=$status, transactionId=$transactionId, user=$user, token=$token, redirectUrl=$redirectUrl, notificationtUrl=$notificationtUrl)"
    }

}
