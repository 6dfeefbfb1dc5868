/*
 * Supplies the details screen's title and, per counter id, a one-shot details list.
 */
package ru.dortavo.screen.counters.details

import io.reactivex.Single
import ru.dortavo.data.model.DataCounterGroupDetails

interface ICounterDetailsInteractor {
    fun getCounterGroupTitle(): String
    fun getCounterDetails(counterId: String): Single<List<DataCounterGroupDetails>>
}
