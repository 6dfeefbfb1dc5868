/*
 * Passes both promised payment operations straight to the repository and adds no validation,
 * caching or threading of its own.
 */
package ru.dortavo.screen.promisedpayment

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.data.model.PromisedPaymentDetails
import ru.dortavo.repository.IPromisedPaymentRepository
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentInputs

class PromisedPaymentInteractor(private val repo : IPromisedPaymentRepository) : IPromisedPaymentInteractor {

    override fun getDetails(): Single<PromisedPaymentDetails> = repo.getDetails()

    /**
     * The inputs reach the repository exactly as the view built them.
     */
    override fun plugIn(inputs: PromisedPaymentInputs): Completable = repo.plugIn(inputs)
}
