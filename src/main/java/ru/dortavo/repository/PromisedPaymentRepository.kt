/*
 * Reads promised-payment details from the API and plugs one in by posting the entered sum to
 * dataset 111. Helper.toCompletableByResult turns that post into a Completable.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentInputs
import ru.dortavo.utils.Helper

class PromisedPaymentRepository(private val api: ApiClient) : IPromisedPaymentRepository {

    override fun getDetails() = api.getPromisedPaymentDetails()

    override fun plugIn(data: PromisedPaymentInputs): Completable =
            Helper.toCompletableByResult(api.post(DATASET_ID, PostSingleFieldDefault(data.sum)))

    companion object {
        private const val DATASET_ID = 111
    }
}
