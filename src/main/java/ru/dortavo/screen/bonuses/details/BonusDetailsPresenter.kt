/*
 * Drives the bonus details screen: on every attach it wires view clicks and loads details through
 * the interactor, caching the bonus code and link from the last successful load. Activation asks
 * for confirmation first, and is blocked while storage reports a lock or a details load is
 * running.
 */
package ru.dortavo.screen.bonuses.details

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import timber.log.Timber

class BonusDetailsPresenter(
    private val router: MTSRouter,
    private val interactor: IBonusDetailsInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<IBonusDetailsView>(), IBonusDetailsPresenter {

    /**
     * Set before attach; when null, refresh shows the error state instead of loading.
     */
    private var bonusId: String? = null
    /**
     * Code and link stay empty until a details load succeeds, then keep the last loaded values.
     */
    private var bonusCode: String = ""
    private var linkText: String = ""
    /**
     * True from the start of a details request until it succeeds or fails; while set, activation
     * clicks do nothing.
     */
    private var isDetailsLoading: Boolean = false

    override fun setBonusId(bonusId: String?) = run { this.bonusId = bonusId }

    override fun attachView(view: IBonusDetailsView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        viewDisposables += view.backClicks().subscribeView {
            exit(router)
        }
        viewDisposables += view.refreshClicks().subscribeView {
            refresh()
        }
        viewDisposables += view.btnGetBonusClicks().subscribeView {
            activateBonus(this)
        }
        viewDisposables += view.btnLinkClicks().subscribeView {
            if (linkText.isNotBlank()) {
                openLink(linkText)
            }
        }

        refresh()
    }

    private fun activateBonus(view: IBonusDetailsView) {
        if (interactor.isLocked) {
            view.showOneButtonDialog(BonusDetailsStates.LOCKED)
        } else if (!isDetailsLoading) {
            // Disposes whatever the data container still holds before showing the dialog.
            dataDisposables.clear()
            // The request starts only when the dialog callback runs, sending the bonusCode current
            // at that moment.
            view.showTwoButtonDialog(BonusDetailsStates.CONFIRM_ACTIVATION, callback = {
                interactor.activateBonus(bonusCode)
                        .doOnSubscribeView { showView(isActivating = true) }
                        .doAfterTerminateView { showView(isActivating = false) }
                        .subscribeView({
                            showSuccess()
                        }) {
                            Timber.e(it)
                            showErrorDialog(it)
                        }
            })
        }
    }

    private fun refresh() {
        bonusId?.also { bonusId ->
            dataDisposables.clear()
            // The earlier load was dropped just above, so its late result cannot overwrite this
            // one.
            isDetailsLoading = true
            dataDisposables += interactor.getBonusDetails(bonusId)
                    .doOnSubscribeView { showView(isLoading = true) }
                    .subscribeView({ data ->
                        isDetailsLoading = false
                        bonusCode = data.code
                        linkText = data.detailsLink
                        renderData(data)
                        // Membership is passed separately from isAvailable, which the interactor
                        // already cleared for non-members.
                        showView(
                                isLoading = false,
                                isAvailable = data.isAvailable,
                                isBonusProgramMember = interactor.isBonusProgramMember
                        )
                    }) {
                        Timber.e(it)
                        // Resetting the flag on failure lets the activate button respond again.
                        isDetailsLoading = false
                        showView(isError = true)
                    }
        } ?: run {
            ifViewAttached { it.showView(isError = true) }
        }
    }
}
