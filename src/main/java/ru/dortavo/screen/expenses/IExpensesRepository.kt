/*
 * Contract for posting a date-range filter as a Completable and fetching expense details as a
 * Single.
 */
package ru.dortavo.screen.expenses

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import ru.dortavo.components.model.SynnapsJson

interface IExpensesRepository {
    fun setFilter(dateFrom: Date, dateTo: Date): Completable
    fun getExpensesDetails(): Single<SynnapsJson>
}
