/*
 * Drives the wrong-payment transfer screen. On attach it wires each view event to a handler and
 * starts loading settings. The loaded settings and the chosen date are kept in two fields that
 * later clicks read; until settings arrive, date, link and submit clicks do nothing. Settings
 * loads and request sends share dataDisposables, so starting one cancels any other still running.
 */
package ru.dortavo.screen.wrongpaymenttransfer

import android.util.Log

import io.reactivex.rxkotlin.plusAssign

import java.util.Date

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.toDateFormatDMYDots
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.wrongpaymenttransfer.data.CompleteNotification
import ru.dortavo.screen.wrongpaymenttransfer.data.InputFieldsData
import ru.dortavo.screen.wrongpaymenttransfer.data.JsonWrongPaymentSettings
import ru.dortavo.screen.wrongpaymenttransfer.domain.IWrongPaymentValidator

class WrongPaymentTransferPresenter(
        private val interactor: IWrongPaymentTransferInteractor,
        private val router: MTSRouter,
        private val validator: IWrongPaymentValidator,
        private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<WrongPaymentTransferView>(), IWrongPaymentTransferPresenter {

    /**
     * Set only from onDateChanged. Null means no date was picked, which blocks sending even when
     * validation passes.
     */
    private var dateSelected: Date? = null
    /**
     * Null until a load succeeds; a failed refresh leaves any earlier value in place.
     */
    private var settings: JsonWrongPaymentSettings? = null

    override fun attachView(view: WrongPaymentTransferView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        viewDisposables += view
                .onRefreshClick()
                .subscribe { refresh() }

        viewDisposables += view
                .onBackClick()
                .subscribe { exit(router) }

        viewDisposables += view
                .onDateClick()
                .subscribe {
                    // The calendar's lower bound comes from the settings, so a click before they
                    // load is ignored.
                    settings?.let { view.openCalendar(it.getMinTsMillis()) }
                }

        viewDisposables += view
                .onDateChanged()
                .subscribe { date ->
                    dateSelected = date
                    // The raw Date is kept for sending, while the view gets only the formatted
                    // string.
                    view.setNewDate(date.time.toDateFormatDMYDots())
                }

        viewDisposables += view
                .onLinkButtonClicked()
                .subscribe {
                    // A missing settings object and a null link both end the click silently;
                    // return@let leaves only this lambda.
                    settings?.let { settings ->
                        view.openWebLink(settings.link ?: return@let)
                    }
                }

        viewDisposables += view
                .onButtonClick()
                .subscribe { data ->
                    trySendRequest(view, data)
                }

        // Loads settings as soon as the view attaches; refresh clicks repeat the same load.
        refresh()
    }

    private fun trySendRequest(
            view: WrongPaymentTransferView,
            data: InputFieldsData
    ) {
        // Without settings, nothing is validated and no field errors are shown.
        val settings = settings ?: return
        val millis = dateSelected?.time
        val validateResult = validator.validate(
                data = data,
                date = millis,
                settings = settings
        )
        // Field errors are pushed to the view on every attempt, valid or not, together with the
        // amount bounds.
        view.setErrorFields(
                validateResult,
                minAmount = settings.minAmount,
                maxAmount = settings.maxAmount
        )

        // The null check on millis is needed to call sendRequest with a Long, even if the
        // validator already rejects a missing date.
        if (!validateResult.isValid() || millis == null) return
        // Clearing disposes a pending send or settings load, so a second tap replaces the first
        // request instead of running alongside it.
        dataDisposables.clear()

        dataDisposables += interactor
                .sendRequest(data, millis)
                .doOnSubscribeView { setButtonLoading(true) }
                .doAfterTerminateView { setButtonLoading(false) }
                .subscribeView(
                        { notifyRequestComplete(CompleteNotification.Success) },
                        {
                            // On failure, the user sees a dialog and the error is logged under the
                            // screen's tag.
                            showErrorDialog(it)
                            Log.e(TAG, "sendRequest", it)
                        }
                )
    }

    private fun refresh() {
        // Clearing first means a repeated refresh or an in-flight send is cancelled rather than
        // racing this load.
        dataDisposables.clear()
        dataDisposables += interactor
                .loadSettings()
                .doOnSubscribeView { setViewsVisibility(showProgress = true) }
                .subscribeView({
                    // Settings are stored before the view updates, so clicks arriving afterwards
                    // can read them.
                    settings = it
                    // A missing description or note becomes an empty string; the amount bounds
                    // pass through as they are.
                    updateScreenState(it.description.orEmpty(), it.note.orEmpty(), it.minAmount, it.maxAmount)
                    setViewsVisibility(showContent = true)
                }, {
                    Log.e(TAG, "refresh", it)
                    // Any earlier settings stay in the field, so clicks still use them while the
                    // error view shows.
                    setViewsVisibility(showError = true)
                })
    }

    companion object {
        private const val TAG = "WrongPaymentPresenter"
    }
}
