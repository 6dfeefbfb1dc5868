package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.data.model.FinanceBalance
import ru.dortavo.data.model.FinanceBanner
import ru.dortavo.data.model.UnicefInfo

/**
 * Declares finance data access: balance and banners arrive as Single, while the Unicef info and
 * donation calls use Observable, and the donation carries only Unit.
 */
interface IFinanceRepository {
    fun getAccountInfo(): Single<FinanceBalance>
    fun getFinanceBanners(): Single<FinanceBanner>
    fun getUnicefInfo(): Observable<UnicefInfo>
    fun donateUnicef(): Observable<Unit>
}
