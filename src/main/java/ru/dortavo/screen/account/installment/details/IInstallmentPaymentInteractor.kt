/*
 * Declares what the installment payment screen needs: loading installment details as a single Rx
 * result, and holding the entered sum, email and payment query parameters.
 */
package ru.dortavo.screen.account.installment.details

import io.reactivex.Single
import ru.dortavo.data.model.JsonInstallmentDetails

interface IInstallmentPaymentInteractor {

    fun getQueryParams(): List<Pair<String, Any>>
    fun getSum(): String
    fun getEmail(): String

    fun getInstallmentInfo(id: String, name: String): Single<JsonInstallmentDetails>
    fun addSum(sum: String)
    fun addEmail(email: String)

    fun initPaymentParams()
}
