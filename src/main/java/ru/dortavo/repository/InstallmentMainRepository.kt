/*
 * Passes installment requests straight to BelApi and returns its Single unchanged.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.network.BelApi

class InstallmentMainRepository(private val api: BelApi) : IInstallmentMainRepository {

    override fun getInstallments(): Single<SynnapsJson> = api.getInstallments()

    companion object {}
}
