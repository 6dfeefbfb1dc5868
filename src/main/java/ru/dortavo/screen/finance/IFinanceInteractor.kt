/*
 * Supplies finance data as Single streams for async loads. It also gives synchronous access to
 * installments, payment types and the quick-lock flag.
 */
package ru.dortavo.screen.finance

import io.reactivex.Single
import ru.dortavo.data.model.FinanceBalance
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.screen.home.ReplenishmentTypes

interface IFinanceInteractor {

    fun getScreenModel(): Single<FinanceViewModel>

    /**
     * Balance and installments arrive together in one Pair.
     */
    fun getFinancesInfo(): Single<Pair<FinanceBalance, Array<JsonInstallmentDetails>>>

    fun getInstallmentsInfo(): Array<JsonInstallmentDetails>

    fun getPaymentTypes(): List<ReplenishmentTypes>

    fun isQuickLockActivated(): Boolean
}
