/*
 * Drives the counter details screen: on attachView it checks data access, shows the group title,
 * loads the details at once and again on each refresh event, and exits through the router on back.
 * The counter id has to be set before attach, or every load shows the error state. Network-type
 * failures show the inline error state; any other error opens a dialog.
 */
package ru.dortavo.screen.counters.details

import android.accounts.NetworkErrorException
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import java.net.UnknownHostException

class CounterDetailsPresenter(
    private val interactor: ICounterDetailsInteractor,
    private val router: MTSRouter,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<ICounterDetailsView>(), ICounterDetailsPresenter {

    /**
     * Stays null until setCounterId is called.
     */
    private var counterId: String? = null

    override fun setCounterId(counterId: String?) {
        this.counterId = counterId
    }

    override fun attachView(view: ICounterDetailsView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()
        view.showTitle(interactor.getCounterGroupTitle())

        viewDisposables += view.onRefresh()
            .startWith(Unit) // initial loading
            .subscribe {
                refresh()
            }

        viewDisposables += view.onBack()
            .subscribe { exit(router) }
    }

    private fun refresh() {
        // A local copy lets the null check smart-cast the mutable property.
        val counterId = counterId
        if (counterId == null) {
            ifViewAttached { it.showViews(showError = true) }
            return
        }

        // Clearing first drops any earlier load, so only the latest request updates the view.
        dataDisposables.clear()
        dataDisposables += interactor.getCounterDetails(counterId)
            .doOnSubscribeView { showViews(showLoading = true) }
            .subscribeView(
                onSuccess = { counters ->
                    fillCountersGroupDetails(counters)
                    showViews()
                },
                onError = { error ->
                    when (error) {
                        is NetworkErrorException,
                        is UnknownHostException ->
                            showViews(showError = true)
                        else -> showErrorDialog(error)
                    }
                }
            )
    }
}
