/*
 * Resolves the installment to pay and holds the key-value parameters for its payment checkout.
 * getInstallmentInfo takes the installment from a JSON string passed in or, failing that, from the
 * repository's list matched by account number, and on success seeds the account, amount and email
 * parameters. addSum and addEmail then overwrite those values, and getQueryParams hands every
 * stored entry to the caller. initPaymentParams should run first, since it is the only place the
 * description entry is set.
 */
package ru.dortavo.screen.account.installment.details

import com.google.gson.Gson
import io.reactivex.Single
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IInstallmentMainRepository

class InstallmentPaymentInteractor(
    private val repo: IInstallmentMainRepository,
    private val storage: IStorageProvider
) : IInstallmentPaymentInteractor {

    companion object {
        private const val ACCOUNT = "account"
        private const val DESCRIPTION = "description"
        private const val AMOUNT = "amount"
        private const val EMAIL = "email"

        private const val PAY_DESCRIPTION = "рассрочка"
    }

    /**
     * A HashMap, so getQueryParams returns the entries in no fixed order; absent keys read back as
     * empty strings through getSum and getEmail.
     */
    private val paymentParams: MutableMap<String, String> = HashMap()
    private var data: JsonInstallmentDetails = JsonInstallmentDetails()
    private val gson: Gson = Gson()

    override fun getInstallmentInfo(installmentId: String, installmentInfo: String): Single<JsonInstallmentDetails> {
        val email = storage.email
        var infoModel: JsonInstallmentDetails
        // Gson returns null for an empty string and throws on malformed JSON; both fall back to an
        // empty model, and the branch choice below decides what happens next.
        try {
            infoModel = gson.fromJson(installmentInfo, JsonInstallmentDetails::class.java) ?: JsonInstallmentDetails()
        } catch (e: Exception) {
            infoModel = JsonInstallmentDetails()
        }
        infoModel.email = email
        return when {
            // A passed-in model with an account number is used as is, with no repository call.
            infoModel.accountNumber.isNotBlank() -> {
                Single.just(infoModel)
            }
            installmentId.isNotBlank() -> {
                repo.getInstallments()
                        .map { jsonModel ->
                            jsonModel.json ?: throw JsonException(jsonModel)
                            val items = try {
                                SynnapsJson.gson.fromJson(jsonModel.json, Array<JsonInstallmentDetails>::class.java)
                            } catch (e: Exception) {
                                throw JsonException(jsonModel)
                            }
                            // The repository list is matched on accountNumber against
                            // installmentId; no match fails the Single.
                            data = items.find { item ->
                                item.accountNumber == installmentId
                            } ?: throw Exception("failed to parse json: $jsonModel")
                            data.email = email
                            data
                        }
            }
            else -> {
                Single.error(Throwable("no data"))
            }
        }.doOnSuccess { installmentDetails ->
            with(installmentDetails) {
                // Runs on both success branches, overwriting any sum or email entered earlier.
                paymentParams[ACCOUNT] = accountNumber
                paymentParams[AMOUNT] = nextPayment.value.toString()
                paymentParams[EMAIL] = installmentDetails.email
            }
        }
    }

    override fun addSum(sum: String) {
        paymentParams[AMOUNT] = sum
    }

    override fun getSum(): String {
        return paymentParams[AMOUNT] ?: ""
    }

    override fun addEmail(email: String) {
        paymentParams[EMAIL] = email
    }

    override fun getEmail(): String {
        return paymentParams[EMAIL] ?: ""
    }

    override fun initPaymentParams() {
        paymentParams[ACCOUNT] = ""
        paymentParams[AMOUNT] = ""
        paymentParams[EMAIL] = ""
        paymentParams[DESCRIPTION] = PAY_DESCRIPTION
    }

    override fun getQueryParams(): List<Pair<String, String>> {
        val pairs = paymentParams.map { it.key to it.value }
        return pairs
    }

}
