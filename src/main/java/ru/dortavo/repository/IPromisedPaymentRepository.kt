/*
 * Declares reading promised payment details and submitting validated inputs. The submission is a
 * Completable, so it reports only success or an error.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.PromisedPaymentDetails
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentInputs

interface IPromisedPaymentRepository {
    fun plugIn(promisedPaymentInputs: PromisedPaymentInputs): Completable
    fun getDetails(): Single<PromisedPaymentDetails>
}
