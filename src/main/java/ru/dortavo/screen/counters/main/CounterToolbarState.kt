/*
 * Pairs the counters toolbar's two modes with their button text and icon resources and carries the
 * counter list along. Edit uses the done label with a close icon; Normal uses the setup label with
 * a back arrow.
 */
package ru.dortavo.screen.counters.main

import by.mts.client.R
import ru.dortavo.data.model.DataCounterItem

sealed class CounterToolbarState(
    val btnTitle: Int,
    val icon: Int,
    val counters: List<DataCounterItem>
) {
    class Edit(counters: List<DataCounterItem>) : CounterToolbarState(
        btnTitle = R.string.done,
        icon = R.drawable.ic_close_black_24dp,
        counters = counters
    )

    class Normal(counters: List<DataCounterItem>) : CounterToolbarState(
        btnTitle = R.string.widget_setup,
        icon = R.drawable.ic_back_arrow,
        counters = counters
    )
}
