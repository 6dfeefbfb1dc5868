/*
 * Runs the accounts list screen: it loads accounts through the interactor, shows them in the view,
 * and turns view events into interactor calls and navigation. View event subscriptions are made in
 * attachView and go into viewDisposables, while interactor requests go into dataDisposables. The
 * isEditMode flag is shared by the edit toggle, refresh and each reload.
 */
package ru.dortavo.screen.accounts

import android.accounts.NetworkErrorException
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.exception.BackendException
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.fragment.ByErrorCodeDelegate
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.ui.navigation.synnaps.ACCOUNTS_LIST
import ru.dortavo.ui.navigation.synnaps.PROFILE_ADD
import ru.dortavo.ui.navigation.synnaps.PROFILE_EDIT
import timber.log.Timber

class AccountsPresenter(
    private val interactor: IAccountsInteractor,
    private val menu: Menu,
    internal val router: MTSRouter,
    private val observerShareData: Observer<Bundle>,
    private val shareData: Observable<Bundle>,
    private val specialOfferMenuUseCase: ISpecialOfferMenuUseCase,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<AccountsView>(), IAccountsPresenter {
    /**
     * Flipped by each stateChange event and reset by refresh; it picks the list variant from
     * getAccountsByState and is passed to showEditMode after a load.
     */
    private var isEditMode = false

    override fun attachView(view: AccountsView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        // Hidden while this screen is attached; detachView shows it again only when the interactor
        // reports an authenticated user.
        menu.visible = false
        viewDisposables += view.onListLayoutCompleted().subscribeView { showSkeleton -> setSkeletonVisibility(showSkeleton) }
        // Refresh events less than 500 ms apart collapse into one. RxJava's debounce emits on a
        // background scheduler by default, so observeOn moves refresh back to the main thread.
        viewDisposables += view.refresh()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refresh() }
        viewDisposables += view.stateChange().subscribeView {
            isEditMode = !isEditMode
            showEditMode(isEditMode)
            // The list is rebuilt synchronously from the interactor, with no network request.
            setContent(interactor.getAccountsByState(isEditMode))
        }
        viewDisposables += shareData
            .subscribe {
                // Bundle.getBoolean returns false for a missing key, so only bundles that set this
                // flag trigger a reload.
                if (it.getBoolean("NEED_UPDATE_ACCOUNTS")) fetchAccounts()
            }
    }

    override fun detachView() {
        super.detachView()
        menu.visible = interactor.isAuth()
    }

    override fun fetchAccounts() {
        dataDisposables += interactor.getAccounts()
                .subscribeView({ list ->
                    setContent(list)
                    showEditMode(isEditMode)
                }, { error ->
                    Timber.e(error)
                    // A network failure shows a dialog whose button closes the screen; any other
                    // error gets the generic error dialog.
                    when (error) {
                        is UnknownHostException, is NetworkErrorException ->
                            showOneButtonDialog(AccountErrorsEnum.NO_NETWORK) { close() }
                        else -> showErrorDialog(error)
                    }
                })
    }

    override fun close() {
        exit(router)
    }

    override fun deleteAccount(model: AccountViewModel) {
        val item: (AccountViewModel) -> CompositeItem.Data<AccountViewModel> = { modelAccount -> CompositeItem.Data(modelAccount) }
        // The position is read before the delete starts, so the success and failure paths both
        // address the same row.
        val itemPosition = interactor.getItemPosition(model)
        // The model is marked busy. doOnSubscribe re-renders it at that position when the request
        // starts, and on success the view's deleteAccount(Int) removes that row.
        model.isLocked = true
        dataDisposables += interactor.deleteAccount(model)
            .doOnSubscribe { ifViewAttached { view -> view.updateAccount(item(model), itemPosition) } }
            .subscribeView({ deleteAccount(itemPosition) }, { error ->
                Timber.e(error)
                when (error) {
                    is TimeoutException -> showOneButtonDialog(AccountErrorsEnum.TIMEOUT)
                    is BackendException -> showOneButtonDialog(AccountErrorsEnum.DELETE_ERROR)
                    else -> showErrorDialog(error)
                }
                // On failure the lock is cleared and the row is re-rendered, so the user can act
                // on it again.
                model.isLocked = false
                updateAccount(item(model), itemPosition)
            })
    }

    override fun profileClick(model: AccountViewModel) {
        // The special offer menu check starts only after the account switch completes; a failure
        // in either step reaches the error callback.
        dataDisposables += interactor.changeAccount(model)
            .andThen(specialOfferMenuUseCase.checkCountAndUpdateMenu())
            .subscribeView({
                // Tells the home and more screens, through the shared Bundle stream, to reload for
                // the new account.
                observerShareData.onNext(Bundle().apply {
                    putBoolean("NEED_UPDATE_HOME", true)
                    putBoolean("NEED_UPDATE_MORE", true)
                })
                close()
            }, { error ->
                Timber.e(error)
                when (error) {
                    is TimeoutException -> showOneButtonDialog(AccountErrorsEnum.TIMEOUT)
                    is BackendException -> fillErrorState(error, this)
                    else -> showErrorDialog(error)
                }
            })
    }

    override fun editClick(model: AccountViewModel) {
        router.navigateById(PROFILE_EDIT)
    }

    override fun deleteClick(model: AccountViewModel) {
        ifViewAttached { view -> view.confirmDeleteAction(model) }
    }

    override fun addAccount() {
        router.navigateById(PROFILE_ADD)
    }

    override fun refresh() {
        isEditMode = false
        fetchAccounts()
    }

    override fun infoClick(error: AccountErrorsEnum) {
        ifViewAttached { view -> view.showOneButtonDialog(error) }
    }

    // Error codes 1300 and 1350 get a dialog leading to the lines screen
    private fun fillErrorState(
        error: BackendException,
        view: AccountsView
    ) {
        when (error.code) {
            1300, 1350 -> {
                view.showOneButtonDialog(
                    messageStringId = ByErrorCodeDelegate.errorCodeToDialogMessage(error.code),
                    callback = {
                        router.navigateById(ACCOUNTS_LIST)
                    }
                )
            }
            else -> {
                // Any other backend code gets the generic error dialog.
                view.showErrorDialog(error)
            }
        }
    }

    companion object
}
