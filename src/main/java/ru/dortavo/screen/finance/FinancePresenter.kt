/*
 * Drives the finance screen: on attach it wires each FinanceView event stream to a dialog, a web
 * URL or a router navigation, then loads balance and installment data plus the bottom banner
 * through IFinanceInteractor. View event subscriptions go to viewDisposables, while every data
 * load goes to dataDisposables. Loaded values are pushed back into the view's fill methods, and
 * visibility moves from progress to either content or error.
 */
package ru.dortavo.screen.finance

import android.util.Log
import com.google.gson.Gson
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.core.utils.ifNotNullOrBlank
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.home.ReplenishmentTypes
import ru.dortavo.ui.navigation.synnaps.ACCOUNT_BALANCE_ADD
import ru.dortavo.ui.navigation.synnaps.AUTOPAYMENT
import ru.dortavo.ui.navigation.synnaps.INSTALLMENTS_DETAILS
import ru.dortavo.ui.navigation.synnaps.INSTALLMENTS_LIST
import ru.dortavo.ui.navigation.synnaps.SHAREBALANCE
import ru.dortavo.ui.navigation.synnaps.UNICEF
import ru.dortavo.ui.navigation.synnaps.WRONG_PAYMENT_TRANSFER_ID
import ru.dortavo.utils.metrica.events.FinanceClickEvent
import ru.dortavo.utils.metrica.events.FinanceOpenEvent

/**
 * Screen ids, metrica events and the quick-lock flag all come from the injected collaborators; the
 * class declares no mutable fields of its own.
 */
class FinancePresenter(
        private val interactor: IFinanceInteractor,
        private val router: MTSRouter,
        private val reporter: CompositeReporter,
        private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<FinanceView>(), IFinancePresenter {

    override fun attachView(view: FinanceView) {
        super.attachView(view)
        // The access check runs before the open event is reported, and its result is not read
        // here.
        authUserStateUseCase.checkUserHaveAccessToData();
        reporter.reportEvent(FinanceOpenEvent)
        viewDisposables += view.onAddBalanceClick().subscribe {
            view.showPaymentDialog()
        }

        // The pager emits an Int that is handed straight to the router as a screen id.
        viewDisposables += view.onPagerSelected().subscribe {
            router.navigateById(it)
        }

        // Banner taps always go to the balance top-up screen, whatever banner is shown.
        viewDisposables += view.onBannerClick().subscribe {
            router.navigateById(ACCOUNT_BALANCE_ADD)
        }

        viewDisposables += view.onRefreshClick().subscribe { refresh() }

        // Installments are read synchronously at tap time. An empty array does nothing, two or
        // more open the list, and exactly one is serialized with Gson and passed under the key
        // INSTALLMENT_INFO. For example, 3 items open INSTALLMENTS_LIST.
        viewDisposables += view.onOnInstallmentClick().subscribe {
            val json = interactor.getInstallmentsInfo()
            if (json.isEmpty()) return@subscribe
            if (json.size > 1) router.navigateById(INSTALLMENTS_LIST)
            else router.navigateById(INSTALLMENTS_DETAILS, 0, "INSTALLMENT_INFO" to Gson().toJson(json.first()))
        }

        viewDisposables += view.onOnMtsPaymentClick().subscribe {
            view.openWebUrl(PAY_MTS)
        }

        viewDisposables += view.onShareBalanceClick().subscribe {
            router.navigateById(SHAREBALANCE)
        }

        viewDisposables += view.onWrongPaymentClick().subscribe {
            router.navigateById(WRONG_PAYMENT_TRANSFER_ID)
        }

        viewDisposables += view.onUnicefClick().subscribe {
            router.navigateById(UNICEF)
        }

        viewDisposables += view.onAutopaymentClick().subscribe {
            router.navigateById(AUTOPAYMENT)
        }

        // Loading starts only after every event subscription is in place.
        refresh()
    }

    override fun openPaymentTypeScreen(type: ReplenishmentTypes) {
        // The metrica event is reported before navigating to the type's own screen id.
        reporter.reportEvent(FinanceClickEvent(type.metricaEvent))
        router.navigateById(type.screenId)
    }

    override fun getPaymentTypes() = interactor.getPaymentTypes()

    override fun isNeedPinAfterRollUp(): Boolean = interactor.isQuickLockActivated()

    /**
     * Each call, from attach or from a refresh tap, adds a new finance subscription and a new
     * banner subscription to dataDisposables. The success and error lambdas call FinanceView
     * methods unqualified.
     */
    private fun refresh() {
        // Only progress is passed, so content and error fall back to their false defaults.
        ifViewAttached { it.setViewsVisibility(progress = true) }
        dataDisposables += subscribeView(
                interactor.getFinancesInfo(),
                { (balance, instalments) ->
                    fillBalanceInfo(balance.balance)
                    fillPaymentMethod(balance.isCredit)

                    // Promised payment is shown with its expiry date, or without it when only the sum is known
                    when {
                        !balance.creditExpiry.isBlank() -> {
                            fillPromisedInfoWithDate(balance.creditSum, balance.creditExpiryText)
                        }
                        // With a blank expiry, a creditSum of "150" and a balance of -20f, this
                        // branch runs. A creditSum of "abc" or a balance of 0f shows no promised
                        // payment at all.
                        balance.creditSum.toFloatOrNull() != null
                                && balance.balance != 0f -> {
                            fillPromisedPayInfoNoDate(balance.creditSum)
                        }
                    }

                    balance.paymentDate.ifNotNullOrBlank {
                        fillCreditPaymentDate(balance.paymentDate, balance.payment)
                    }

                    // The same three-item pagerContent array is passed on every refresh.
                    setPaymentItems(pagerContent)
                    showInstallmentOption(instalments)
                    setViewsVisibility(content = true)
                },
                { t ->
                    Log.e("FinancePresenter", "getBalance", t)
                    // A failed finance load shows the error state, but the banner load started
                    // below does not depend on it.
                    setViewsVisibility(error = true)
                })

        fetchBanner()
    }

    /**
     * The banner loads alongside the finance data, and only a success handler is given.
     */
    private fun fetchBanner() {
        subscribeView(interactor.getScreenModel(),
                      { viewModel -> fillBottomBanner(viewModel.banner) })
                .addTo(dataDisposables)
    }

    companion object {
        private const val PAY_MTS = "https://pay.example"

        /**
         * Public and held in the companion, so every presenter instance shares this one array.
         */
        val pagerContent = arrayOf(
                PaymentPagerItem.EXPENSES,
                PaymentPagerItem.SHARE_PAYMENTS,
                PaymentPagerItem.HISTORY_PAYMENTS
        )
    }
}
