/*
 * Loads expense statistics for a period and parses the JSON into categories and transactions. It
 * adds each transaction's amount to its category, then caches the lists along with per-filter
 * views. loadTransactionsByPeriod must run first, because calculatePie, filterTransactions,
 * filterCategories and calculateTotalSum read only the state it sets, and they give empty results
 * or zero before it. Lists for defaultPeriod are also kept apart.
 */
package ru.dortavo.screen.expenses

import android.annotation.SuppressLint
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.toDateFormatDMYDots
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.model.json.Category
import ru.dortavo.data.model.json.JsonExpnsesStatistic
import ru.dortavo.data.model.json.Transaction
import ru.dortavo.data.model.json.Values
import ru.dortavo.domain.storage.IStorageProvider

/**
 * Интерактор истории расходов
 */
class ExpensesInteractor(
    private val repository: IExpensesRepository,
    private val storage: IStorageProvider,
    private val defaultPeriod: Period
) : IExpensesInteractor {

    /**
     * These are the last load's transactions, replaced on each load. They become empty when the
     * response can't be parsed.
     */
    var transactions: List<Transaction> = emptyList()
        private set
    /**
     * Stays 31 until a response parses, and keeps its old value when one fails.
     */
    private var days: Int = 31
        private set

    override fun getDays(): Int = days

    var categories: List<Category> = emptyList()
        private set

    /**
     * Categories grouped by id and transactions grouped by category id. Both are rebuilt after
     * each load.
     */
    private var categoriesMap: Map<String, List<Category>> = HashMap()
    private var transactionsMap: Map<String, List<Transaction>> = HashMap()

    /**
     * Set only when the loaded period equals defaultPeriod.
     */
    private var defaultCategories: List<Category> = emptyList()
    private var defaultTransactions: List<Transaction> = emptyList()

    /**
     * Only the ALL and PAY keys are filled on each load, so any other key reads as null.
     */
    private var categoriesFiltered = HashMap<FilterStatistics, List<Category>>()
    private var transactionsFiltered = HashMap<FilterStatistics, List<Transaction>>()

    override fun loadTransactionsByPeriod(period: Period): Single<List<Transaction>> {
        // setFilter must complete before the details are requested, so the response covers the
        // period's from and to.
        return repository.setFilter(period.from, period.to).andThen(repository.getExpensesDetails())
            .map { statistic ->
                try {
                    if (statistic.json == null) throw JsonException(statistic)
                    val expensesDetails = try {
                        SynnapsJson.gson.fromJson(statistic.json, JsonExpnsesStatistic::class.java)
                    } catch (e: Exception) {
                        throw JsonException(statistic)
                    }
                    days = expensesDetails.days
                    val cats = expensesDetails.categories
                    // Transactions with a blank category are dropped. Each kept one gets its date
                    // set from millis in place.
                    val trans = expensesDetails.transactions.filter { !it.category.isBlank() }.map {
                        it.apply { date = it.millis }
                    }

                    // Adds each matching transaction amount onto the category's parsed amount,
                    // with unparsable amounts counting as 0. Example: a category parsed at 0 with
                    // transactions "10" and "2,5" gains only 10, since the comma fails to parse.
                    cats.forEach { category ->
                        trans.forEach { transaction ->
                            if (transaction.category == category.id) {
                                category.amount += transaction.amount.toFloatOrNull() ?: 0F
                            }
                        }
                    }
                    cats.sortedBy { category -> category.id } to trans
                } catch (e: Exception) {
                    emptyList<Category>() to emptyList<Transaction>()
                }
            }.doOnSuccess {
                transactions = it.second
                categories = it.first
                if (period == defaultPeriod) {
                    defaultCategories = categories
                    defaultTransactions = transactions
                }
                // Transactions must be filtered first, because the PAY categories are derived from
                // transactionsFiltered.
                updateTransactionsFilter(transactions)
                updateCategoriesFilter(categories)
                categoriesMap = categories.groupBy { c -> c.id }
                transactionsMap = transactions.groupBy { t -> t.category }
            }
            .map { transactions }
    }

    override fun isNeedPinAfterRollUp(): Boolean = storage.localSettingsQuickLock

    override fun calculateTotalSum(): Float {
        // Sums as doubles and skips unparsable amounts. "100.5" and "x" total 100.5.
        return transactions.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }.toFloat()
    }

    override fun calculatePie(filter: FilterStatistics): Observable<PieDataSet> {
        return Observable.create { observer ->
            val entries = categoriesFiltered[filter]?.map { it.toPieEntry(true) } ?: emptyList()

            PieDataSet(entries, "").apply {
                setDrawIcons(false)
                sliceSpace = 0F
                selectionShift = 0F
                // Each entry's color is read back from its data field, in entry order, then one
                // OUT_FILTER_COLOR is appended. The list therefore always holds one more color
                // than there are entries.
                colors = arrayListOf<Int>().apply {
                    if (entries.isNotEmpty()) {
                        entries.forEach { add(it.data as Int) }
                    }
                    add(OUT_FILTER_COLOR)
                }
                observer.onNext(this)
            }
        }
    }

    override fun groupTransactions(transactions: List<Transaction>): Observable<List<CompositeItem>> {
        return Observable.create { observer ->
            val mutableItems = mutableListOf<CompositeItem>()

            // Sorts newest first, then groups by formatted day. groupBy keeps first-seen order, so
            // day headers also run newest first, each followed by that day's transactions.
            transactions.sortedByDescending { Date(it.millis) }
                .groupBy { it.date.toDateFormatDMYDots() }
                .forEach { (dateTitle, currentMap) ->
                    mutableItems.add(CompositeItem.TextString(dateTitle))
                    currentMap.forEach {
                        // Each transaction is added as a copy whose values array is rebuilt, with
                        // calledNumber entries replaced by a new Values holding the same key and
                        // value.
                        mutableItems.add(CompositeItem.Data(
                            it.copyAndUpdateValues((it.values
                                // уберем лишнее
                                .map { v -> if (v.key == "calledNumber") Values(v.key, v.value) else v }
                                .toTypedArray())))
                        )
                    }
                }

            observer.onNext(mutableItems)

        }
    }

    override fun filterTransactions(filter: FilterStatistics): Observable<List<Transaction>> {
        return Observable.create { observer ->
            val filtered = transactionsFiltered[filter]
            // A filter key with no cached list emits an empty list.
            observer.onNext(filtered ?: emptyList())
        }
    }

    override fun filterCategories(filter: FilterStatistics): List<Category> {
        return categoriesFiltered[filter] ?: emptyList()
    }


    companion object {
        private val OUT_FILTER_COLOR = ColorTemplate.rgb("#e2e5eb")
    }

    @SuppressLint("ResourceAsColor")
    private fun Category.toPieEntry(inFilter: Boolean): PieEntry {
        // The chosen color goes into the entry's data slot, which calculatePie casts back to Int.
        val c = if (inFilter) color_2 else OUT_FILTER_COLOR
        return PieEntry(amount, "", null, c)
    }

    private fun updateTransactionsFilter(init: List<Transaction>) {
        transactionsFiltered[FilterStatistics.ALL] = init
        // PAY keeps amounts that parse above zero. "50" stays, while "-20" and "" are dropped.
        transactionsFiltered[FilterStatistics.PAY] = init.filter { it.amount.toFloatOrNull() ?: 0.0F > 0.0F }
    }

    private fun updateCategoriesFilter(init: List<Category>) {
        categoriesFiltered[FilterStatistics.ALL] = init
        // PAY transactions in categories "a", "a" and "b" give the ids a and b, so only those
        // categories stay under PAY.
        val categoriesWithPay = transactionsFiltered[FilterStatistics.PAY]?.map { it.category }?.distinct() ?: emptyList()
        categoriesFiltered[FilterStatistics.PAY] = init.filter { it.id in categoriesWithPay }
    }
}
