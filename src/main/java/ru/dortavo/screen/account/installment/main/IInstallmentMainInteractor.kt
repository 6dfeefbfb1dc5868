/*
 * Declares how the user's installment records are loaded as one asynchronous array.
 */
package ru.dortavo.screen.account.installment.main

import io.reactivex.Single
import ru.dortavo.data.model.JsonInstallmentDetails

interface IInstallmentMainInteractor {

    fun getInstallments(): Single<Array<JsonInstallmentDetails>>
}
