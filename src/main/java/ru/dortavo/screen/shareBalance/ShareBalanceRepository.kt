/*
 * Thin data source over ApiClient that reads shared-balance info and posts a share request as a
 * three-field model to dataset 169.
 */
package ru.dortavo.screen.shareBalance

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.core.utils.getDigits
import ru.dortavo.data.model.DataSharedBalance
import ru.dortavo.data.model.PostThreeFieldsDefault
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.shareBalance.domain.SharedBalanceInputs

class ShareBalanceRepository(private val belApi: ApiClient) : IShareBalanceRepository {

    override val sharedBalanceInfo: Single<DataSharedBalance> get() = belApi.getSharedBalanceInfo()

    /**
     * value_1 takes the account phone set by the presenter and value_2 the entered phone, both
     * passed through getDigits; the sum is sent unchanged.
     */
    override fun shareBalance(confirmParams: SharedBalanceInputs): Observable<PostResponse> = belApi.post(
        dataset = 169,
        model = PostThreeFieldsDefault(
            value_1 = confirmParams.localPhone.getDigits(),
            value_2 = confirmParams.phone.getDigits(),
            value_3 = confirmParams.sum,
        ),
    )

    companion object
}
