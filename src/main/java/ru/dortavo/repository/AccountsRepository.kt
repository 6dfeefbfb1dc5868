/*
 * Account operations that combine IStorageProvider fields with ApiClient calls. Reads come
 * straight from storage. Deleting and switching send a numbered post carrying the phone and finish
 * when that observable completes.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromObservable

import ru.dortavo.data.model.DataOtherAccount
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient

class AccountsRepository(
    private val belApi: ApiClient,
    private val storage: IStorageProvider
) : IAccountsRepository {

    override fun getLocalAccount(): String = storage.localAccount

    override fun setLocalTemp(value: String) { storage.localTemp = value }

    override fun getCurrentPhone(): String = storage.phone

    override fun getAccounts(): Single<List<DataOtherAccount>> =
        belApi.getOtherAccounts()

    /**
     * Built from storage alone, with no network call. A null or non-integer localAvatar becomes 0,
     * and a null myTariffId becomes 0.
     */
    override fun getCurrentAccountInfo(): DataOtherAccount {
        val phone = storage.phone
        val posterUrl = storage.localAvatar?.toIntOrNull() ?: 0
        val name = storage.name
        val tariffId = storage.myTariffId ?: 0

        return DataOtherAccount(
            phone,
            name,
            posterUrl,
            tariffId
        )
    }

    /**
     * CompletableFromObservable ignores emitted items and mirrors only completion or error.
     */
    override fun deleteAccount(phone: String): Completable = CompletableFromObservable(
        belApi.post(
            130,
            PostSingleFieldDefault(phone)
        )
    )

    override fun changeAccount(phone: String): Completable = CompletableFromObservable(
        belApi.post(
            104,
            PostSingleFieldDefault(phone)
        ).doOnComplete {
            // Runs only on successful completion, so a failed switch leaves the stored phone
            // unchanged.
            storage.phone = phone
        }
    )

    companion object
}
