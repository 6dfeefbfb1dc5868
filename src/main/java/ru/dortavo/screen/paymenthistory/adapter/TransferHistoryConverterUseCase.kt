/*
 * Groups payment records by calendar day and flattens them into a list where each day header is
 * followed by its rows. It also totals the amounts. Days come out in the order of their first
 * record, because mutableMapOf keeps insertion order. Within a day, records keep their input
 * order.
 */
package ru.dortavo.screen.paymenthistory.adapter

import java.text.SimpleDateFormat
import java.util.Locale
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.model.DataPaymentHistory

class TransferHistoryConverterUseCase : ITransferHistoryConverterUseCase {

    override fun convertToCompositeList(list: List<DataPaymentHistory>): TransferHistoryViewModel {
        if (list.isEmpty())
            return TransferHistoryViewModel()
        val sortedList = mutableMapOf<String, MutableList<DataPaymentHistory>>()
        list.forEach {
            // The key is a dd.MM.yyyy string in the JVM default time zone, so all records on the
            // same day share one list.
            val dateString = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(it.ts)
            val keyElement = sortedList[dateString] ?: mutableListOf<DataPaymentHistory>().also { list ->
                sortedList[dateString] = list
            }
            keyElement.add(it)
        }
        val resultList = mutableListOf<CompositeItem>()
        sortedList.keys.forEach { key ->
            resultList.add(CompositeItem.TextString(key))
            sortedList[key]?.let { historyList ->
                resultList.addAll(historyList.map { history -> CompositeItem.Data(history) })
            }
        }
        // hasTransfers is always true here, since an empty input returned earlier.
        return TransferHistoryViewModel(resultList, list.sumOf { it.amountFormatted }, list.isNotEmpty())
    }

}
