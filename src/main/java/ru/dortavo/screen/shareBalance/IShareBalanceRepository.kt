/*
 * Data source for the transfer: it posts the transfer as a stream of raw PostResponse values and
 * loads the price info as a single value.
 */
package ru.dortavo.screen.shareBalance

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataSharedBalance
import ru.dortavo.screen.shareBalance.domain.SharedBalanceInputs

interface IShareBalanceRepository {

    fun shareBalance(inputs: SharedBalanceInputs): Observable<PostResponse>

    val sharedBalanceInfo: Single<DataSharedBalance>

}
