/*
 * Declares one deferred fetch of installments as SynnapsJson.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson

interface IInstallmentMainRepository {

    fun getInstallments(): Single<SynnapsJson>
}
