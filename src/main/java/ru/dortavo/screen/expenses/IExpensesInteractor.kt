/*
 * Declares the data work behind the expenses screen: loading transactions for a Period, then
 * deriving pie data, filtered and grouped lists, totals and categories. The presenter calls
 * loadTransactionsByPeriod first and runs the filter methods, which take no period, only after it
 * succeeds.
 */
package ru.dortavo.screen.expenses

import com.github.mikephil.charting.data.PieDataSet
import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.model.json.Category
import ru.dortavo.data.model.json.Transaction

interface IExpensesInteractor {
    fun loadTransactionsByPeriod(period: Period): Single<List<Transaction>>
    fun isNeedPinAfterRollUp(): Boolean
    fun getDays(): Int
    fun filterTransactions(statistics: FilterStatistics): Observable<List<Transaction>>
    fun groupTransactions(transactions: List<Transaction>): Observable<List<CompositeItem>>
    fun calculatePie(statistics: FilterStatistics): Observable<PieDataSet>
    fun calculateTotalSum(): Float
    fun filterCategories(statistics: FilterStatistics): List<Category>
}
