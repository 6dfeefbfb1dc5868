/*
 * Splits the expenses screen into render calls the presenter pushes into and Rx event streams it
 * subscribes to for period selection, period clearing and filter changes.
 */
package ru.dortavo.screen.expenses

import com.github.mikephil.charting.data.PieDataSet
import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.model.json.Category

interface IExpensesView : MvpView {
    fun showTransactionList(dataList: List<CompositeItem>)
    /**
     * Each flag defaults to false, so callers name only the state they want on.
     */
    fun showViews(
        showLoading: Boolean = false,
        showError: Boolean = false,
        showEmpty: Boolean = false
    )

    fun renderPie(dataSet: PieDataSet)
    fun onPeriodSelected(): Observable<Period>
    fun onClearPeriod(): Observable<Unit>
    fun showClearButton(show: Boolean)
    fun updateDateRangeTitle(period: Period)
    fun setCalendarLimitDays(days: Int)
    fun showFilterTitle(statistics: FilterStatistics)
    fun onFilterChanged(): Observable<FilterStatistics>
    fun totalSum(sum: Float)
    fun showCategories(categories: List<Category>)
}
