/*
 * Fetches the current account info from the API with a 15-second timeout and stores each
 * successful result through the storage provider before passing it on.
 */
package ru.dortavo.repository

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient

class MoreRepository(private val belApi: ApiClient, private val storage: IStorageProvider) : IMoreRepository {


    override fun getAccountInfo(): Single<CurrentAccountInfo> {
        val single = belApi.getAccountInfo()
            .timeout(15 * 1000.toLong(), TimeUnit.MILLISECONDS)
        // Saving runs only on success, so a timeout or an error stores nothing.
        return single.doOnSuccess { t: CurrentAccountInfo ->
            storage.saveAccountData(t)
        }
    }
}
