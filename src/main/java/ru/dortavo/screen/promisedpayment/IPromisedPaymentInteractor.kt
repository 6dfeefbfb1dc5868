/*
 * Loads promised payment details and submits a plug-in request built from the user's inputs, both
 * as Rx streams.
 */
package ru.dortavo.screen.promisedpayment

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.data.model.PromisedPaymentDetails
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentInputs

interface IPromisedPaymentInteractor {

    fun getDetails(): Single<PromisedPaymentDetails>
    fun plugIn(inputs: PromisedPaymentInputs): Completable
}
