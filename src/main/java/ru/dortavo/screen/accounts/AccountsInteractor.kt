/*
 * Loads the user's accounts into a cached list of adapter items and keeps that cache in step with
 * deletions. getAccounts must run first, because it fills the cache that getAccountsByState,
 * getItemPosition and deleteAccount read or change. Each account becomes an AccountViewModel with
 * its avatar loaded, and a trailing add-profile text item follows them. changeAccount marks the
 * switch attempt in storage and, depending on how it fails, records or clears a temporary local
 * phone.
 */
package ru.dortavo.screen.accounts

import by.mts.client.R
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeoutException
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.DataOtherAccount
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IAccountsRepository
import ru.dortavo.repository.IImageRepository

class AccountsInteractor(
    private val repository: IAccountsRepository,
    private val imageRepository: IImageRepository,
    private val broadcast: IBroadcastProvider,
    private val storage: IStorageProvider
) : IAccountsInteractor {

    /**
     * Replaced as a whole by each getAccounts result and empty until then, so the other methods
     * see no accounts before the first load.
     */
    private var accounts = mutableListOf<CompositeItem>()

    override fun isAuth() = storage.isAuthorized

    override fun getAccounts(): Single<List<CompositeItem>> {
        return repository.getAccounts()
            .map {
                mutableListOf<DataOtherAccount>().apply {
                    // The current account, when the repository has one, is placed ahead of the
                    // other accounts.
                    repository.getCurrentAccountInfo()?.let { add(it) }
                    addAll(it)
                }
            }
            .flattenAsObservable { it }
            .flatMap {
                // Every model gets id 0, so items are told apart by phone, as in getItemPosition;
                // flatMap can emit results out of input order, and only the active-first sort
                // below fixes any order.
                imageRepository.loadAvatarForAccount(
                    AccountViewModel(
                        id = 0,
                        name = it.name,
                        phone = it.phone,
                        icon = it.avatarId,
                        active = it.phone == repository.getCurrentPhone(),
                        isLocalAccount = repository.getLocalAccount() == it.phone
                    )
                )
            }
            .toList()
            .map {
                // Active account goes first
                accounts = it.sortedBy { account ->
                    !account.active
                }
                    .map { account ->
                        CompositeItem.Data(account)
                    }
                    .toMutableList<CompositeItem>().apply {
                        // The add-profile row always comes last and is the only non-Data item,
                        // which getAccountsByState drops in delete mode.
                        add(CompositeItem.TextRes(R.string.profile_add))
                    }
                accounts
            }
    }

    override fun deleteAccount(model: AccountViewModel): Completable {
        return repository.deleteAccount(model.phone).doOnComplete {
            broadcast.updateAllWidgets()
            // This runs only after the backend delete succeeds; the cached item is found by phone,
            // and an index of -1 leaves the cache unchanged.
            getItemPosition(model).takeIf { model -> model > -1 }?.let { position ->
                accounts.removeAt(position)
            }
        }
    }

    override fun changeAccount(model: AccountViewModel): Completable {
        // Set before the request and cleared only on completion, so the flag stays true after a
        // failed switch.
        storage.isUserTryChangeAccount = true
        return repository.changeAccount(model.phone).doOnComplete {
            storage.isUserTryChangeAccount = false
        }.doOnError { e ->
            when (e) {
                is BackendException -> {
                    // Backend codes 1300 and 1350 keep the phone as the temporary local account
                    if (e.code in arrayOf(1300, 1350)) {
                        repository.setLocalTemp(model.phone)
                    } else {
                        // Any other backend code clears the temporary local account, as a timeout
                        // does; other error types leave it unchanged.
                        repository.setLocalTemp("")
                    }
                }
                is TimeoutException -> {
                    repository.setLocalTemp("")
                }
            }
        }
    }

    override fun getAccountsByState(isDeleteState: Boolean): List<CompositeItem> {
        // In delete mode the add-profile row is filtered out; both branches share the cached model
        // objects, so setting isEditable also changes the models held in accounts.
        return (if (isDeleteState) {
            accounts.filter { it is CompositeItem.Data<*> }
        } else {
            accounts
        })
            .map {
                if (it is CompositeItem.Data<*>) {
                    (it.data as AccountViewModel).apply {
                        isEditable = isDeleteState
                    }
                }
                it
            }
    }

    override fun getItemPosition(model: AccountViewModel): Int {
        // Matches on phone alone and returns -1 when no cached account has that phone.
        return accounts.indexOfFirst { item ->
            item is CompositeItem.Data<*> &&
                    (item.data as AccountViewModel).phone == model.phone
        }
    }
}
