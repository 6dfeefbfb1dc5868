/*
 * Drives the share-balance screen: on attach it wires the view's back, refresh and submit clicks,
 * loading the service price right away and on each refresh. A submission is validated, and only
 * valid input is kept in confirmParams and shown in a confirmation dialog. confirmOperation then
 * sends those stored inputs through the interactor, so it relies on a valid submission having come
 * first.
 */
package ru.dortavo.screen.shareBalance

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.shareBalance.domain.ISharedBalanceValidator
import ru.dortavo.screen.shareBalance.domain.SharedBalanceInputs
import timber.log.Timber

class ShareBalancePresenter(
    private val router: MTSRouter,
    private val interactor: IShareBalanceInteractor,
    private val validator: ISharedBalanceValidator,
    private val authUserStateUseCase: IAuthUserStateUseCase

) : BasePresenter<IShareBalanceView>(), IShareBalancePresenter {

    private lateinit var confirmParams: SharedBalanceInputs

    override fun attachView(view: IShareBalanceView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        viewDisposables += view.backClicks().subscribeView {
            exit(router)
        }

        // startWith(Unit) fires one refresh as soon as the view attaches, so the price loads
        // without a click.
        viewDisposables += view.refreshClicks().startWith(Unit).subscribeView {
            refresh()
        }

        // Here `this` is passed where an IShareBalanceView is expected, so the dialog acts on the
        // current view.
        viewDisposables += view.btnClicks().subscribeView { data ->
            showConfirmDialog(this, data)
        }
    }

    override fun confirmOperation() {
        // Reads the lateinit confirmParams; calling this before any valid submission throws
        // UninitializedPropertyAccessException. On error the dialog is not closed: only its
        // loading state is reset and an error dialog shown.
        dataDisposables += interactor.shareBalance(confirmParams)
            .subscribeView(
                onSuccess = {
                    showSuccess()
                    closeConfirmationDialog()
                },
                onError = { throwable ->
                    Timber.e(throwable)
                    setConfirmLoading(false)
                    showErrorDialog(throwable)
                },
            )
    }

    private fun showConfirmDialog(view: IShareBalanceView, data: SharedBalanceInputs) {
        // apply writes the account phone (empty string when null) into the same object that is
        // later stored in confirmParams and sent to the repository.
        val validation = validator.validate(data
            .apply { localPhone = interactor.accountPhone.orEmpty() })
        view.showErrors(validation)

        if (validation.isValid()) {
            confirmParams = data
            view.showConfirmationDialog(interactor.getConfirmParams(data))
        }
    }

    private fun refresh() {
        // Clearing first cancels an in-flight price request before a new one starts. It also
        // cancels a pending shareBalance call, since both go into dataDisposables.
        dataDisposables.clear()
        dataDisposables += interactor.servicePrice
            .doOnSubscribeView {
                showViews(true)
            }
            .subscribeView(
                onSuccess = { data ->
                    renderData(data)
                    showViews(false)
                },
                onError = { throwable ->
                    Timber.e(throwable)
                    showViews(showError = true)
                },
            )
    }

    companion object
}
