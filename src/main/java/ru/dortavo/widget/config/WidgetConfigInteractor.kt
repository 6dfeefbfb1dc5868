/*
 * Settings and authorization calls go straight to WidgetStorage, while account and counter lists
 * come from the repository. Loaded items are marked as added by matching phones or counter ids
 * against the given lists. Counters are fetched one account at a time, because the repository is
 * first switched to an account and then asked for its counters.
 */
package ru.dortavo.widget.config

import io.reactivex.Observable
import io.reactivex.Single

import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.widget.WidgetAccountForConfig
import ru.dortavo.data.model.widget.WidgetCounterForConfig
import ru.dortavo.repository.IWidgetConfigRepository
import ru.dortavo.widget.BaseWidgetModel
import ru.dortavo.widget.WidgetStorage

class WidgetConfigInteractor(internal val repo: IWidgetConfigRepository, private val storage: WidgetStorage) : IWidgetConfigInteractor {

    override fun getWidgetSettings(pWidgetId: Int): BaseWidgetModel? {
        return storage.getWidgetSettings(pWidgetId)
    }

    override fun getAccounts(selectedAccounts: List<String>): Observable<List<WidgetAccountForConfig>> =
        repo.loadAccounts()
            .map {
                // Sets the flag in place on each emitted item, so false clears any earlier value.
                it.forEach { data ->
                    data.added = selectedAccounts.contains(data.phone)
                }
                it
            }

    override fun isUserAuthorized(): Boolean {
        return storage.isUserAuthorized()
    }

    override fun getAccountsWithCounters(selectedAccount: String?, selectedCounters: List<String>): Single<Map<String, List<WidgetCounterForConfig>>> {
        // Result 0 lets the counter load go ahead. Any other code fails the stream with a
        // BackendException carrying that code, and the results are paired with the phone.
        fun getCounters(pAccount: WidgetAccountForConfig): Observable<Pair<String, List<WidgetCounterForConfig>>> {
            return repo.setAccountForCounters(pAccount.phone)
                .flatMap {
                    when (it.result) {
                        0 -> repo.loadAvailableCounters()
                        else -> Observable.error(BackendException(ErrorResponse.getDefaultInstance(), it.result))
                    }
                }
                .map { pAccount.phone to it }
        }

        // concatMap waits for each account's switch-and-load to finish before selecting the next,
        // so counters are not mixed up between accounts. toList emits only once loadAccounts
        // completes, and toMap keeps the last entry for a repeated phone.
        return repo.loadAccounts()
            .flatMapIterable { it }
            .concatMap { getCounters(it) }
            .toList()
            .map { it.toMap() }
            .doOnSuccess {
                // Only the selected account's counters get flags; a null or unknown account marks
                // nothing.
                it[selectedAccount]?.forEach { data ->
                    data.added = selectedCounters.contains(data.id)
                }
            }
    }

    override fun saveWidgetSetting(pWidgetSettings: BaseWidgetModel) {
        storage.saveWidgetSettings(pWidgetSettings)
    }
}
