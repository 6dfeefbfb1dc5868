/*
 * Binds each CounterViewModel into the counter_view layout. Every bind sets a click handler, fills
 * the title, amount and unit, and picks which of three views shows the quantity: a progress bar,
 * the amount text, or an infinity icon.
 */
package ru.dortavo.screen.home.adapters

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.core.views.AbstractSimpleAdapter
import ru.dortavo.screen.home.CounterType
import ru.dortavo.screen.home.CounterViewModel

class AdapterCounters(private val onCounterType: (CounterType) -> Unit) :
    AbstractSimpleAdapter<CounterViewModel>(R.layout.counter_view) {

    override fun onBind(view: View, item: CounterViewModel, position: Int) {
        // The CounterType comes from the adapter position, not from the item, so list order must
        // match CounterType.fromInt. A null result makes the click do nothing.
        view.clickThrottle {
            CounterType.fromInt(position)?.let(onCounterType)
        }
        val tvTitle: TextView? = view.findViewById<AppCompatTextView>(R.id.tvTitle)
        val tvAmount = view.findViewById<AppCompatTextView>(R.id.tvAmount)
        val pb = view.findViewById<ProgressBar>(R.id.pb)
        val ivInfinity: View? = view.findViewById<AppCompatImageView>(R.id.ivInfinity)
        val tvUnit: TextView? = view.findViewById<AppCompatTextView>(R.id.tvUnit)

        tvTitle?.text = item.title
        tvAmount?.text = item.value
        val isUnlimited = item.unlimited
        // Example: unlimited=false and percent=-1 hides the bar. Unlimited always hides it.
        val showPb = isUnlimited.not() && item.percent != -1

        pb?.apply {
            // INVISIBLE keeps the bar's layout space, so rows stay aligned.
            visibility = if (showPb) View.VISIBLE else View.INVISIBLE
        }
        if (showPb) {
            pb?.progress = item.percent
        }
        // An empty value is hidden even for limited counters.
        tvAmount?.visibility = if (item.value.isNotEmpty() && !item.unlimited) View.VISIBLE else View.GONE
        tvAmount?.text = item.value
        ivInfinity?.visibility = if (!item.unlimited) View.GONE else View.VISIBLE
        tvUnit?.text = item.unit
    }
}
