/*
 * Drives the donation screen on attach: checks data access, reports the open event, shows the
 * user's phone, then wires the view's streams and starts loading the donation info. Taps are
 * subscribed into viewDisposables, while network work goes into dataDisposables. Donating takes
 * two steps, donate tap then confirmation, and only the confirmation starts the request. The
 * donation request clears dataDisposables first, so no other data request stays active beside it.
 */
package ru.dortavo.screen.unicef

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.repository.IFinanceRepository
import ru.dortavo.repository.IUserRepository
import ru.dortavo.utils.metrica.events.UnicefOpenEvent

class UnicefPresenter(
    private val router: MTSRouter,
    private val financeRepository: IFinanceRepository,
    private val userRepository: IUserRepository,
    private val reporter: CompositeReporter,
    private val authUserStateUseCase: IAuthUserStateUseCase,
) : BasePresenter<UnicefView>(), IUnicefPresenter {

    companion object {}

    override fun attachView(view: UnicefView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        reporter.reportEvent(UnicefOpenEvent)
        view.showPhone(userRepository.phone())

        // Back events from the toolbar, the success dialog and a refused confirmation all end in
        // exit.
        viewDisposables += view.onBackClick()
            .subscribe {
                exit(router)
            }

        viewDisposables += view.onDonateClick()
            .subscribe {
                view.showConfirmDialog()
            }

        viewDisposables += view.onDonateConfirmClick()
            .subscribe {
                clickDonate()
            }

        // Skeleton is shown at subscription; hideSkeleton runs only on success, so after an error
        // the placeholders remain under the error dialog.
        dataDisposables += financeRepository.getUnicefInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showSkeleton() }
            .subscribe({ result ->
                view.showTitle(result.title)
                view.showDesc(result.description)
                view.showAmount(result.sum)
                view.showDetails(result.details)
                view.hideSkeleton()
            }, { error ->
                view.showErrorDialog(error)
            })
    }

    private fun clickDonate() {
        // Cancels any earlier donation and also an info load still in flight.
        dataDisposables.clear()
        // doOnTerminate re-enables the button after success or error; ifViewAttached skips calls
        // once the view has detached.
        dataDisposables += financeRepository.donateUnicef()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { view -> view.enableButton(false) } }
            .doOnTerminate { ifViewAttached { view -> view.enableButton(true) } }
            .subscribe({
                ifViewAttached { view -> view.successDonate() }
            }, { error ->
                ifViewAttached { view -> view.showErrorDialog(error) }
            })
    }
}
