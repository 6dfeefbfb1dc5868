/*
 * Shows expense statistics for a chosen period: a pie chart with the total in its centre, a list
 * of per-category sums and a list of transactions under date headers. The presenter reads user
 * choices as Observables: the period and filter subjects (fed by bottom dialogs and the calendar)
 * and clicks on the clear button. It pushes results back through the IExpensesView methods.
 * showViews switches the screen between skeleton, error, empty and content states. The calendar
 * dialog exists only from onStart until onPause drops it, and calls that reach it do nothing while
 * it is null.
 */
package ru.dortavo.screen.expenses

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import by.mts.client.R
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.PieDataSet
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.calendar.MaterialCalendarDialog
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.toDateFormatHM
import ru.dortavo.components.views.adapters.BindingCompositeAdapter
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.components.views.adapters.CompositeItemDecoration
import ru.dortavo.components.views.bottom_dialog.BottomDialog
import ru.dortavo.core.utils.formatBytesToPrint
import ru.dortavo.core.utils.formatMinutesToPrint
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.json.Category
import ru.dortavo.data.model.json.Transaction
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentExpensesBinding
import ru.dortavo.mymts.databinding.ItemDateHeaderBinding
import ru.dortavo.mymts.databinding.ItemExpensesBinding
import ru.dortavo.mymts.databinding.ItemExpensesCategoryBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.BYCalendarSettings
import ru.dortavo.utils.Helper
import ru.dortavo.utils.formatPeriodToString
import ru.dortavo.utils.toPrint
import ru.dortavo.utils.toPrintBySing

/**
 * Статистика
 * */
class ExpensesFragment : BaseBYFragmentBinding<FragmentExpensesBinding, IExpensesView, IExpensesPresenter>(), IExpensesView {
    
    override val viewBindingFun: (LayoutInflater) -> FragmentExpensesBinding get() = { FragmentExpensesBinding.inflate(it) }

    /**
     * Fed by the preset options of the period dialog and by custom ranges from the calendar. Being
     * a PublishSubject, it loses any value emitted before the presenter subscribes.
     */
    private val periodSubject = PublishSubject.create<Period>()
    /**
     * Unlike periodSubject, filter choices reach the presenter unthrottled.
     */
    private val filterSubject = PublishSubject.create<FilterStatistics>()
    /**
     * Both dialogs are built on the first click and reused on later clicks.
     */
    private var filterDialog: BottomDialog? = null
    private var periodDialog: BottomDialog? = null
    /**
     * A new instance is created in every onStart, so settings applied to an earlier instance, such
     * as the minimum date, do not carry over.
     */
    private var calendar: MaterialCalendarDialog? = null

    /**
     * Rows are bound by handleTransaction, which matches the item kind to the binding kind; an
     * unknown view type throws when the row is created.
     */
    private val adapter = BindingCompositeAdapter(
            viewBindingFun = { li, vg, type ->
                // view types: 1 - transaction, 2 - date header
                when (type) {
                    1 -> ItemExpensesBinding.inflate(li, vg, false)
                    2 -> ItemDateHeaderBinding.inflate(li, vg, false)
                    else -> throw Exception("ViewType $type is not defined")
                }
            },
            bind =  { b, i, _ -> handleTransaction(b, i)}
    )

    /**
     * The category colour tints the marker view. Positive amounts use the signed format, while
     * zero and negative amounts use the plain one.
     */
    private val adapterCategory = BindingAdapter<ItemExpensesCategoryBinding, Category>(
        viewBindingFun = { inflater, parent -> ItemExpensesCategoryBinding.inflate(inflater, parent, false) },
        bind = { binding, payload, _ ->
            binding.vColor.backgroundTintList = ColorStateList.valueOf(payload.color_2)
            binding.tvTitle.text = payload.title

            val resultString = if (payload.amount > 0) payload.amount.toPrintBySing() else payload.amount.toPrint()
            binding.tvSum.text = resultString
            binding.tvSumUnit.text = getText(R.string.expenses_unit)
        }
    )

    init {
        // Runs at construction, before any lifecycle callback.
        MtsApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setOnToolbarNavigationIconClick(binding.tbExpenses) { presenter.goBack() }
        // The chart's callback routes each data set back through renderPie.
        binding.pieChart.init(requireContext()) { dataSet -> renderPie(dataSet) }
        binding.llNetworkErrorContainer.ivRefresh.clickThrottle { presenter.refresh() }

        // Both branches show the dialog; the first branch builds it first, with each option
        // pushing its filter into filterSubject.
        binding.ivFilter.clickThrottle{
            if (filterDialog == null) {
                filterDialog = createBottomDialog {
                    setTitle(getString(R.string.expenses_filter_title))
                    addOption(FilterStatistics.ALL.titleId) { filterSubject.onNext(FilterStatistics.ALL) }
                    addOption(FilterStatistics.PAY.titleId) { filterSubject.onNext(FilterStatistics.PAY) }
                }
                filterDialog?.show(parentFragmentManager)
            } else {
                filterDialog?.show(parentFragmentManager)
            }
        }

        binding.tvPeriodChange.clickThrottle {

            if (periodDialog == null) {
                periodDialog = createBottomDialog {
                    setTitle(getString(R.string.expenses_period_title))
                    addOption(R.string.expenses_filter_day) { periodSubject.onNext(Period.Day) }
                    addOption(R.string.expenses_filter_week) { periodSubject.onNext(Period.Week) }
                    addOption(R.string.expenses_filter_month) { periodSubject.onNext(Period.Month) }
                    // The custom option emits nothing itself; the range is emitted later from the
                    // calendar callback in showCalendar.
                    addOption(R.string.expenses_filter_custom) {
                        showCalendar()
                    }
                }
                periodDialog?.show(parentFragmentManager)
            } else {
                periodDialog?.show(parentFragmentManager)
            }
        }

        binding.rvTransactions.adapter = adapter
        binding.rvTransactions.addItemDecoration(CompositeItemDecoration(R.drawable.divider_gray_1dp))

        binding.rvCategoriesSummary.adapter = adapterCategory
        binding.rvCategoriesSummary.addItemDecoration(with(Helper) { requireContext().getGrayLineDecorator() })
    }

    override fun showViews(skeleton: Boolean, error: Boolean, empty: Boolean) {
        binding.apply {
            // Example: with skeleton=false, error=false, empty=true, both lists and the chart are
            // hidden, the period and filter controls stay visible, and the empty caption is shown.
            rvTransactions.isVisible = !skeleton && !error && !empty
            rvCategoriesSummary.isVisible = !skeleton && !error && !empty

            clDateFilter.isVisible = !skeleton && !error
            tvFilterTitle.isVisible = !skeleton && !error
            ivFilter.isVisible = !skeleton && !error
            clEmptyCaption.isVisible = empty
            pieChart.isGone = skeleton || error || empty
            clError.isVisible = error

            //Skeleton
            slFilter.isVisible = skeleton
            // Each skeleton layout is visible only in skeleton mode, and is switched between its
            // placeholder and its real content to match.
            if (skeleton) slFilter.showSkeleton() else slFilter.showOriginal()

            slCategories.isVisible = skeleton
            if (skeleton) slCategories.showSkeleton() else slCategories.showOriginal()

            slTransactions.isVisible = skeleton
            if (skeleton) slTransactions.showSkeleton() else slTransactions.showOriginal()

            slTbFilter.isVisible = skeleton
            if (skeleton) slTbFilter.showSkeleton() else slTbFilter.showOriginal()

            slPieChart.isVisible = skeleton
            if (skeleton) slPieChart.showSkeleton() else slPieChart.showOriginal()
        }

    }

    override fun showClearButton(isShow: Boolean) {
        // INVISIBLE keeps the button's space, so the layout does not shift when it toggles.
        binding.btnClearFilter.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * throttleFirst passes one period and drops any other within the next 1000 ms. Tapping Day and
     * then Week within a second yields only Day, and a calendar result is throttled the same way.
     */
    override fun onPeriodSelected(): Observable<Period> = periodSubject.throttleFirst(1000, TimeUnit.MILLISECONDS)

    override fun onFilterChanged(): Observable<FilterStatistics> = filterSubject

    override fun totalSum(sum: Float) {
        // A positive total puts the unit on a new line under the signed sum. Any other total keeps
        // the unit on the same line after the white_space string.
        val sumString = if (sum > 0) sum.toPrintBySing() else sum.toPrint()
        val unit = getString(R.string.expenses_unit)
        val separator = if (sum > 0) "\n" else getString(R.string.white_space)
        val resultSpannable = SpannableString(sumString + separator + unit)
        val span = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.uppercase))
        // The span starts one character after the sum, skipping the separator, and colours only
        // the unit. For a 5-character sum it covers index 6 to the end.
        resultSpannable.setResultSpan(span, (sumString.length + 1) to resultSpannable.length)
        binding.pieChart.setCenterText(resultSpannable)
    }

    override fun renderPie(dataset: PieDataSet) = binding.pieChart.renderPie(dataset)

    override fun showCategories(dataset: List<Category>) {
        adapterCategory.setNewData(dataset)
    }

    override fun showTransactionList(dataset: List<CompositeItem>) {
        adapter.setItems(dataset)
    }

    override fun showFilterTitle(state: FilterStatistics) {
        binding.tvFilterTitle.text = getString(state.textId)
    }

    override fun updateDateRangeTitle(period: Period) {
        binding.tvPeriodCaption.text = formatPeriodToString(period)
    }

    /**
     * The clear button's clicks are passed on through the throttled click stream.
     */
    override fun onClearPeriod(): Observable<Unit> = binding.btnClearFilter.clicksThrottle()

    override fun setCalendarLimitDays(days: Int) {
        // Does nothing when no calendar exists, that is after onPause dropped it; the limit is
        // also lost when onStart makes a new one.
        calendar?.setMinDate(days)
    }

    override fun onStart() {
        super.onStart()
        calendar = MaterialCalendarDialog(requireContext(), BYCalendarSettings)
    }

    override fun onPause() {
        // Only when the presenter asks for a PIN after the app is rolled up are the period dialog
        // and calendar hidden and the calendar dropped. The filter dialog is left as it is.
        if (presenter.isNeedPinAfterRollUp()) {
            periodDialog?.hide()
            calendar?.hide()
            calendar = null
        }
        super.onPause()
    }

    private fun showCalendar(){
        // Nothing is shown if the calendar is null. The picked result is turned by Helper into a
        // start and end pair and emitted as a custom period.
        calendar?.show(parentFragmentManager) {
            val resultRange = Helper.formatCalendarResultToPeriod(it)
            periodSubject.onNext(Period.Custom(resultRange.first, resultRange.second))
        }
    }

    /**
     * EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range out of the span.
     */
    private fun SpannableString.setResultSpan(span: ParcelableSpan, range: Pair<Int, Int>) =
        this.setSpan(span, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    private fun handleTransaction(binding: ViewBinding, item: CompositeItem) {
        // Only a text item on a date-header binding and a data item on a transaction binding are
        // handled. Any other pairing leaves the row as it is.
        when {
            item is CompositeItem.TextString && binding is ItemDateHeaderBinding -> {
                binding.tvDateHeader.text = item.text
            }
            item is CompositeItem.Data<*> && binding is ItemExpensesBinding -> {
                // The data item must hold a Transaction; any other payload throws a
                // ClassCastException here.
                val payload = item.data as Transaction
                binding.tvOperationTime.text = payload.date.toDateFormatHM()
                val title = payload.title.trim()
                binding.tvTitle.text = title

                // An amount that does not parse as a number is shown as 0.
                val sum = payload.amount.toFloatOrNull() ?: 0f
                val resultString = if (sum > 0) sum.toPrintBySing() else sum.toPrint()
                binding.tvAmount.text = resultString
                binding.tvAmountUnit.text = getString(R.string.expenses_unit)

                // Rows are recycled, so both extra fields are hidden first. A transaction without
                // a matching key then shows neither of them.
                binding.tvValueFirst.isGone = true
                binding.tvValueSecond.isGone = true

                // Both calledNumber and bytes write tvValueFirst, so when both keys are present
                // the one iterated last wins.
                payload.values.forEach {
                    when (it.key) {
                        "calledNumber" -> {
                            binding.tvValueFirst.isVisible = it.value.isNotBlank()
                            binding.tvValueFirst.text = it.value
                        }
                        "bytes" -> {
                            // A bytes value that does not parse as a Long hides the field.
                            val byte = it.value.toLongOrNull()
                            binding.tvValueFirst.isVisible = byte != null
                            binding.tvValueFirst.text = byte?.formatBytesToPrint(
                                    context = requireContext(),
                                    stringsId = R.array.internet_units
                            )
                        }
                        "duration" -> {
                            binding.tvValueSecond.isVisible = true
                            binding.tvValueSecond.text = (it.value.toLongOrNull() ?: 0L).formatMinutesToPrint(
                                    context = requireContext(),
                                    stringsId = R.array.time_units
                            )

                            val isSms = title.startsWith("SMS") || title.endsWith("SMS")
                            // This overrides the visibility set above. Example: title "SMS out"
                            // with duration "60" is hidden, "Call" with "0" is hidden, and "Call"
                            // with "60" is shown.
                            binding.tvValueSecond.isVisible = !isSms && (it.value.toLongOrNull() ?: 0L) > 0
                        }
                    }
                }
                // The icon loads in the activity's context and shows the audits drawable while
                // loading.
                Glide.with(requireActivity()).load(payload.icon)
                    .placeholder(R.drawable.ic_audits)
                    .into(binding.ivIcon)
            }
        }
    }

    companion object
}
