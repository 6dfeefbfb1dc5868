/*
 * Connects the installment list view to loading and navigation. On attach it checks data access,
 * loads once at once and again on each refresh, exits on back, and opens a detail screen for a
 * tapped item. View-event subscriptions are kept in viewDisposables and load requests in
 * dataDisposables.
 */
package ru.dortavo.screen.account.installment.main

import com.google.gson.Gson
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import timber.log.Timber

class InstallmentMainPresenter constructor(
    private val router: MTSRouter,
    private val interactor: IInstallmentMainInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<InstallmentMainView>(),
    IInstallmentMainPresenter {

    companion object {
    }

    override fun attachView(view: InstallmentMainView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        // startWith(Unit) starts the first load as soon as the view attaches, without waiting for
        // a user refresh.
        viewDisposables += view.onRefresh()
            .startWith(Unit)
            .subscribe {
                refresh()
            }

        viewDisposables += view.onBackClick()
            .subscribe {
                exit(router)
            }

        // The tapped item is turned into JSON and passed under the INSTALLMENT_INFO key to screen
        // 1419.
        viewDisposables += view.onClickItem()
            .subscribe { data ->
                router.navigateById(
                    screenId = 1419,
                    params = *arrayOf("INSTALLMENT_INFO" to Gson().toJson(data))
                )
            }
    }

    private fun refresh() {
        dataDisposables += subscribeView(
            interactor
                .getInstallments()
                .doOnSubscribeView {
                    showViews(isLoading = true)
                },
            onSuccess = {
                showContent(it)
                showViews()
            },
            onError = {
                Timber.e(it)
                showViews(isError = true)
            }
        )
    }
}
