/*
 * Holds the display list, the summed amount and whether any transfer exists; the defaults describe
 * an empty history.
 */
package ru.dortavo.screen.paymenthistory.adapter

import ru.dortavo.components.views.adapters.CompositeItem

class TransferHistoryViewModel(
        val transfers: List<CompositeItem> = listOf(),
        val sum: Double = 0.0,
        val hasTransfers: Boolean = false
)
