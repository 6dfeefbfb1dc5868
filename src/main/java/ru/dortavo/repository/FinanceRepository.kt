/*
 * Finance access over ApiClient: balance, banner and Unicef info reads plus a donation post. Each
 * read returns the API's Single or Observable unchanged.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single

import ru.dortavo.components.model.BaseModel
import ru.dortavo.data.model.FinanceBalance
import ru.dortavo.data.model.FinanceBanner
import ru.dortavo.data.model.UnicefInfo
import ru.dortavo.network.ApiClient

class FinanceRepository(private val api: ApiClient) : IFinanceRepository {

    /**
     * Sends an empty BaseModel body and maps every response to Unit, so callers learn only success
     * or failure.
     */
    override fun donateUnicef(): Observable<Unit> = api.post(
        208,
        BaseModel()
    ).map { Unit }

    override fun getUnicefInfo(): Observable<UnicefInfo> =
        api.getUnicefInfo()


    override fun getAccountInfo(): Single<FinanceBalance> = api.getFinanceBalance()

    override fun getFinanceBanners(): Single<FinanceBanner> = api.getFinanceBanners()

    companion object
}
