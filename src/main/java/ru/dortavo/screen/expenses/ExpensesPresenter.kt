/*
 * Drives the expenses screen: when a view attaches, it subscribes to the view's period, clear and
 * filter events and then loads data. refresh loads transactions for currentPeriod through the
 * interactor. Only on success does filterObservable zip the pie data with the filtered list, add
 * the total and grouped items, and render them. A filter change skips loading and re-runs just the
 * filtering chain. currentPeriod and filter are the state both paths read.
 */
package ru.dortavo.screen.expenses

import android.accounts.NetworkErrorException
import android.util.Log
import com.github.mikephil.charting.data.PieDataSet
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.mymts.IAuthUserStateUseCase

class ExpensesPresenter(
    private val interactor: IExpensesInteractor,
    private val router: MTSRouter,
    private val defaultPeriod: Period,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<IExpensesView>(), IExpensesPresenter {

    /**
     * Starts at defaultPeriod; showClearButton compares against it, so the clear button shows only
     * while another period is selected.
     */
    private var currentPeriod = defaultPeriod
    private var filter = FilterStatistics.ALL
    /**
     * Handle of the latest period load, kept so refresh can drop it from dataDisposables before
     * starting the next one.
     */
    private var transactionsDisposable: Disposable? = null

    override fun attachView(view: IExpensesView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        viewDisposables += view.onPeriodSelected().subscribe {
            currentPeriod = it
            refresh()
        }
        viewDisposables += view.onClearPeriod().subscribe {
            clearPeriod()
        }
        // Shows loading itself because filterObservable, unlike refresh, has no subscribe hook for
        // it.
        viewDisposables += view.onFilterChanged().subscribe {
            filter = it
            view.showViews(showLoading = true)
            filterObservable()
        }
        refresh()
    }

    override fun goBack() {
        exit(router)
    }

    override fun isNeedPinAfterRollUp(): Boolean = interactor.isNeedPinAfterRollUp()

    override fun refresh() {
        // Each call replaces the previous period's request in dataDisposables, and the loading
        // state appears on subscribe.
        transactionsDisposable?.let { dataDisposables.remove(it) }
        dataDisposables += interactor
            .loadTransactionsByPeriod(currentPeriod)
            .doOnSubscribeView {
                showViews(showLoading = true)
            }
            .subscribeView(
                {
                    updateDateRangeTitle(currentPeriod)
                    filterObservable()
                },
                { throwable ->
                    Log.e(TAG, throwable.message, throwable)
                    // NetworkErrorException and UnknownHostException switch the screen to its
                    // inline error state; any other failure opens a dialog instead.
                    when (throwable) {
                        is NetworkErrorException,
                        is UnknownHostException -> showViews(showError = true)
                        else -> showErrorDialog(throwable)
                    }
                }
            ).also { transactionsDisposable = it }
    }

    private fun filterObservable() {
        // zip pairs each pie with the filtered list emitted alongside it, and the total is then
        // read synchronously; every grouped list emitted by flatMap redraws the whole screen.
        dataDisposables += Observables.zip(
            interactor.calculatePie(filter),
            interactor.filterTransactions(filter)
        )
            .subscribeOn(Schedulers.io())
            .map { (pie, transactions) -> Triple(interactor.calculateTotalSum(), pie, transactions) }
            .flatMap { (total, pie, transactions) ->
                interactor.groupTransactions(transactions).map { Triple(total, pie, it) }
            }
            .subscribeView { result ->
                handleFilterTransactionsResult(result)
                showFilterTitle(filter)
                setCalendarLimitDays(interactor.getDays())
                // Emptiness is judged on the grouped items, not the raw transactions; showLoading
                // and showError are left at their false defaults in this call.
                showViews(showEmpty = result.third.isEmpty())
                showCategories(interactor.filterCategories(filter))
                showClearButton(currentPeriod != defaultPeriod)
            }
    }

    private fun IExpensesView.handleFilterTransactionsResult(
        triple: Triple<Float, PieDataSet, List<CompositeItem>>
    ) {
        totalSum(triple.first)
        showTransactionList(triple.third)
        renderPie(triple.second)
    }

    /**
     * Reloads with defaultPeriod, after which showClearButton receives false once filtering
     * completes.
     */
    private fun clearPeriod() {
        currentPeriod = defaultPeriod
        refresh()
    }

    companion object {
        private const val TAG = "ExpensesPresenter"
    }
}
