/*
 * Domain contract behind the transfer screen: it supplies the service price shown first, turns
 * entered inputs into confirmation rows, and runs the transfer as a Completable that signals only
 * success or failure.
 */
package ru.dortavo.screen.shareBalance

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataSharedBalance
import ru.dortavo.screen.shareBalance.domain.SharedBalanceInputs
import ru.dortavo.screen.shareBalance.model.ConfirmParam

interface IShareBalanceInteractor {
    val accountPhone: String?

    fun getConfirmParams(data: SharedBalanceInputs): ArrayList<ConfirmParam>

    val servicePrice: Single<DataSharedBalance>

    fun shareBalance(inputs: SharedBalanceInputs): Completable
}
