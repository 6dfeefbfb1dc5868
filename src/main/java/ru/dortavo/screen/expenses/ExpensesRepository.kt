/*
 * Posts the chosen date range to the API and fetches expense details, both as Rx types. setFilter
 * passes each Date's epoch-millisecond time through toSecondsFromMilli and sends the results as
 * strings in a two-field body. getExpensesDetails delegates straight to the client.
 */
package ru.dortavo.screen.expenses

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.core.utils.toSecondsFromMilli
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient
import ru.dortavo.utils.Helper
import ru.dortavo.utils.Helper.toCompletableByResult

class ExpensesRepository(
    private val api: ApiClient
) : IExpensesRepository {

    /**
     * The Completable comes from toCompletableByResult applied to the post response.
     */
    override fun setFilter(dateFrom: Date, dateTo: Date): Completable =
            api.post(
                220, PostTwoFieldsDefault(
                    dateFrom.time.toSecondsFromMilli().toString(),
                    dateTo.time.toSecondsFromMilli().toString()
                )
            )
        .toCompletableByResult()

    override fun getExpensesDetails(): Single<SynnapsJson> = api.getExpenses()

    companion object
}
