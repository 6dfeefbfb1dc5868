/*
 * Outcome of a payment as shown to the user: each subclass fixes its icon and title resources and
 * carries the account. Being Serializable, a result can be placed in an Intent or Bundle.
 * fromGatewayResponse maps the SDK result, with null account or amount becoming empty strings.
 */
package ru.dortavo.utils.bepaidHandler

import by.mts.client.R
import com.melvizo.mobilepayments.models.network.response.MelviZoResponse
import com.melvizo.mobilepayments.models.network.response.ResponseStatus
import java.io.Serializable

sealed class BepaidResult(
    val icon: Int,
    val titleRes: Int,
    val account: String,
    private val descriptionRes: Int?
) : Serializable {

    class Success(
        account: String,
        val amount: String
    ) : BepaidResult(
        R.drawable.ic_icon_success,
        R.string.bepaid_success,
        account,
        R.string.bepaid_card
    )

    class Error(
        account: String,
        val errorMessage: String?,
        descriptionRes: Int?
    ) : BepaidResult(
        R.drawable.ic_icon_warning,
        R.string.bepaid_failure,
        account,
        descriptionRes
    )

    companion object {

        /**
         * Any status other than SUCCESS gives Error. Its message is kept only when it is non-empty
         * and differs from the message of a default-constructed MelviZoResponse; otherwise it is
         * null.
         */
        fun fromGatewayResponse(
            account: String?,
            amount: String?,
            response: MelviZoResponse
        ) = if (response.status == ResponseStatus.SUCCESS) {
            Success(account.orEmpty(), amount.orEmpty())
        } else {
            Error(
                account = account.orEmpty(),
                errorMessage = response.message
                    .takeIf { !it.isNullOrEmpty() && it != MelviZoResponse().message },
                descriptionRes = R.string.bepaid_card
            )
        }
    }
}
