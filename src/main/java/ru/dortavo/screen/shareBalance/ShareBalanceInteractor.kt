/*
 * Implements the transfer domain on top of the repository and local storage. The price info and
 * the transfer request come from the repository, Helper turns the transfer's response stream into
 * a Completable, and the sender phone is read from storage.
 */
package ru.dortavo.screen.shareBalance

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataSharedBalance
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.shareBalance.domain.SharedBalanceInputs
import ru.dortavo.screen.shareBalance.model.ConfirmParam
import ru.dortavo.screen.shareBalance.model.ConfirmParamType
import ru.dortavo.utils.Helper

class ShareBalanceInteractor(
    private val repository: IShareBalanceRepository,
    private val storage: IStorageProvider
) : IShareBalanceInteractor {

    /**
     * Non-null override of the nullable interface property; it reads storage on every access.
     */
    override val accountPhone: String
        get() = storage.phone

    /**
     * Rows come in a fixed order: sender, recipient, sum. Example: inputs with localPhone A, phone
     * B and sum "5" give [PHONE_FROM A, PHONE_TO B, SUM "5"].
     */
    override fun getConfirmParams(data: SharedBalanceInputs): ArrayList<ConfirmParam> {
        val params = arrayListOf<ConfirmParam>()
        params.add(ConfirmParam(ConfirmParamType.PHONE_FROM, data.localPhone))
        params.add(ConfirmParam(ConfirmParamType.PHONE_TO, data.phone))
        params.add(ConfirmParam(ConfirmParamType.SUM, data.sum))
        return params
    }

    override fun shareBalance(inputs: SharedBalanceInputs): Completable =
        Helper.toCompletableByResult(repository.shareBalance(inputs))

    /**
     * A getter, so each read asks the repository for its Single again instead of caching it.
     */
    override val servicePrice: Single<DataSharedBalance>
        get() = repository.sharedBalanceInfo
}
