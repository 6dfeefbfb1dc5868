/*
 * Payment history screen that renders what the presenter pushes and exposes user actions as
 * Observables. Toolbar back, pull-to-refresh, the error retry button, clear-filter and the period
 * button each map to a stream. Both the bottom-sheet options and the calendar feed one shared
 * periodSubject. The presenter drives display through showViews, showPayments, setTotalAmount,
 * updateDateRangeTitle and showPeriodDialog. Dialogs are built lazily, cached in fields, and
 * dropped on view destruction, or on pause when the presenter asks for it.
 */
package ru.dortavo.screen.paymenthistory

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.calendar.MaterialCalendarDialog
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.refreshes
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.components.views.adapters.CompositeItemDecoration
import ru.dortavo.components.views.bottom_dialog.BottomDialog
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentPaymentHistoryBinding
import ru.dortavo.screen.paymenthistory.adapter.TransferHistoryAdapter
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.BYCalendarSettings
import ru.dortavo.utils.Helper
import ru.dortavo.utils.formatBalance
import ru.dortavo.utils.formatPeriodToString
import ru.dortavo.utils.toPrintBySing

class PaymentHistoryFragment : BaseBYFragmentBinding<FragmentPaymentHistoryBinding, PaymentHistoryView, IPaymentHistoryPresenter>(), PaymentHistoryView {

    init {
        // Injection runs during construction, so it happens before any lifecycle callback.
        MtsApplication.getAppComponent().inject(this)
    }

    private val backSubject = PublishSubject.create<Unit>()
    /**
     * Both the bottom-sheet options and the calendar callback emit here, and onPeriodSelected
     * exposes it throttled.
     */
    internal val periodSubject = PublishSubject.create<Period>()

    /**
     * These fields are nullable so onPause and onDestroyView can release the instances.
     */
    private var transferAdapter : TransferHistoryAdapter? = null
    private var calendar: MaterialCalendarDialog? = null
    private var periodDialog: BottomDialog? = null
    override val viewBindingFun: (LayoutInflater) -> FragmentPaymentHistoryBinding
        get() = { FragmentPaymentHistoryBinding.inflate(it) }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setOnToolbarNavigationIconClick(binding.toolbar) {
            backSubject.onNext(Unit)
        }
        binding.rvHistory.apply {
            // The lambdas let the adapter resolve string resources and format values through this
            // fragment without holding a Context.
            transferAdapter = TransferHistoryAdapter(R.drawable.ic_card,
                {
                    getString(it)
                },
                {
                    it.toPrintBySing()
                })
            adapter = transferAdapter
            addItemDecoration(CompositeItemDecoration(R.drawable.divider_gray_1dp))
        }
    }

    /**
     * throttleFirst passes the first tap and ignores others within 500 ms, so a double tap yields
     * one back event.
     */
    override fun onBack(): Observable<Unit> = backSubject.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun showPayments(data: List<CompositeItem>) {
        transferAdapter?.setItems(data)
    }

    override fun setTotalAmount(total: Double) {
        // The leading space separates the unit from the amount, and the span colours only this
        // suffix.
        val ss = SpannableString(" ${getString(R.string.expenses_unit)}")
        ss.setSpan(ForegroundColorSpan(getColor(R.color.balance_gray)), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // TextUtils.concat keeps the spans of both parts, so the formatted balance keeps its
        // styling next to the grey unit.
        binding.tvPaymentsSum.text = TextUtils.concat(total.toPrintBySing(max = 2).formatBalance(requireContext()), ss)
    }

    override fun onRefresh(): Observable<Unit> =
        Observable.merge(
            binding.srlContent.refreshes().doOnNext {
            // The spinner is hidden at once on each pull so it never lingers. The merge makes a
            // pull and an error-screen retry tap the same refresh event.
            binding.srlContent.isRefreshing = false
        },
            binding.errorNetwork.ivRefresh.clicksThrottle()
        )

    override fun showViews(
        skeletonVisible: Boolean,
        contentVisible: Boolean,
        listVisible: Boolean,
        filterVisible: Boolean,
        headerVisible: Boolean,
        errorVisible: Boolean
    ) {
        binding.srlContent.isVisible = contentVisible
        binding.skeletonContainer.isVisible = skeletonVisible
        with(binding.skeleton) {
            isVisible = skeletonVisible
            if (skeletonVisible) showSkeleton() else showOriginal()
        }
        binding.errorNetwork.root.isVisible = errorVisible
        binding.groupHeader.isVisible = headerVisible
        binding.tvPaymentsSumDesc.isVisible = headerVisible
        binding.btnClearFilter.isVisible = filterVisible
        binding.rvHistory.isVisible = listVisible
        // The empty label is the inverse of the list. For example, listVisible=false with
        // contentVisible=true shows the empty text inside the content area.
        binding.tvEmpty.isGone = listVisible
    }

    override fun updateDateRangeTitle(period: Period) {
        binding.tvPeriodCaption.text = formatPeriodToString(period)
    }

    override fun onClearPeriod(): Observable<Unit> = binding.btnClearFilter.clicksThrottle()

    override fun onPeriodTap(): Observable<Unit> = binding.btnPeriodChange.clicksThrottle()

    override fun showPeriodDialog() {
        getOrNewPeriodDialog().show(parentFragmentManager)
    }

    /**
     * The sheet is built on first use and reused afterwards. The custom option opens the calendar
     * instead of emitting a period.
     */
    private fun getOrNewPeriodDialog(): BottomDialog = periodDialog ?: createBottomDialog {
        setTitle(getString(R.string.expenses_period_title))
        addOption(R.string.expenses_filter_week) { periodSubject.onNext(Period.Week) }
        addOption(R.string.expenses_filter_month) { periodSubject.onNext(Period.Month) }
        addOption(R.string.expenses_filter_half_year) { periodSubject.onNext(Period.HalfYear) }
        addOption(R.string.expenses_filter_custom) { showCalendar() }
    }.also {
        periodDialog = it
    }

    private fun getOrNewCalendar(): MaterialCalendarDialog =
        calendar ?: MaterialCalendarDialog(requireContext(), BYCalendarSettings).also { calendar = it }

    fun showCalendar() {
        getOrNewCalendar().show(parentFragmentManager) {
            // The calendar result becomes a pair. The caption is set here directly, and then a
            // Custom period is emitted with the pair's first and second values.
            val period = Helper.formatCalendarResultToPeriod(it)
            binding.tvPeriodCaption.text = formatPeriodToString(period)
            periodSubject.onNext(Period.Custom(period.first, period.second))
        }
    }

    /**
     * If two periods are emitted 200 ms apart, only the first reaches the presenter.
     */
    override fun onPeriodSelected(): Observable<Period> = periodSubject.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onPause() {
        // Only when the presenter requires it are the dialogs hidden and discarded, so new ones
        // are built after resume. Otherwise they survive the pause.
        if (presenter.isNeedPinAfterRollUp()) {
            periodDialog?.hide()
            calendar?.hide()
            calendar = null
            periodDialog = null
        }
        super.onPause()
    }

    override fun onDestroyView() {
        periodDialog?.hide()
        calendar?.hide()
        calendar = null
        // Detaching the adapter and clearing the field stop the list from referencing the
        // destroyed view before super runs.
        binding.rvHistory.adapter = null
        transferAdapter = null
        super.onDestroyView()
    }
}
