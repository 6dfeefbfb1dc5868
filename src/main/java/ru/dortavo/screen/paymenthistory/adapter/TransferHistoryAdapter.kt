/*
 * Binds a mixed list of date headers and payment rows into RecyclerView items, and picks the
 * layout by view type. onBind pairs each CompositeItem kind with its binding: text items fill a
 * header, and data items are cast to DataPaymentHistory and fill a payment row. The string lookup
 * and amount formatting callbacks sit in nullable fields that are cleared when the adapter
 * detaches. Any bind after that gives the amount and unit fields null text.
 */
package ru.dortavo.screen.paymenthistory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.mts.client.R
import ru.dortavo.components.views.adapters.AbstractCompositeBindingAdapter
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.model.DataPaymentHistory
import ru.dortavo.mymts.databinding.ItemDateHeaderBinding
import ru.dortavo.mymts.databinding.ItemExpensesBinding
import ru.dortavo.utils.toMinskDateTimeString

class TransferHistoryAdapter(
        private val defaultIcon: Int,
        getString: (id: Int) -> String?,
        formatAmount: (value: Double) -> String
) : AbstractCompositeBindingAdapter() {

    /**
     * Kept as nullable vars so detaching can clear them; onBind calls them through ?. so it still
     * works after they are cleared.
     */
    private var getString: ((id: Int) -> String?)? = getString
    private var formatAmount: ((value: Double) -> String)? = formatAmount

    // View type 1 is a payment row, 2 is a date header
    override val viewBindingFun: (LayoutInflater, ViewGroup, Int) -> ViewBinding get() = { inflater: LayoutInflater, vGroup: ViewGroup, type: Int ->
        when (type) {
            1 -> ItemExpensesBinding.inflate(inflater, vGroup, false) as ViewBinding
            2 -> ItemDateHeaderBinding.inflate(inflater, vGroup, false) as ViewBinding
            else -> throw Exception("ViewType is not defined")
        }
    }

    override fun onBind(binding: ViewBinding, item: CompositeItem, position: Int) {
        // The item kind must match the binding of its view type; a mismatched pair, such as a
        // TextString with an expenses binding, falls to the else branch and throws.
        when {
            item is CompositeItem.TextString && binding is ItemDateHeaderBinding -> binding.tvDateHeader.text = item.text
            item is CompositeItem.Data<*> && binding is ItemExpensesBinding -> {
                // Unchecked cast: a Data item reaching here must wrap a DataPaymentHistory, or
                // this throws ClassCastException.
                val data = item.data as DataPaymentHistory
                binding.tvOperationTime.text = data.ts.toMinskDateTimeString()
                binding.tvTitle.text = data.title.trim()
                binding.tvAmount.text = formatAmount?.invoke(data.amountFormatted)
                // Both value fields are hidden on every bind, whatever the item holds.
                binding.tvValueFirst.visibility = View.GONE
                binding.tvValueSecond.visibility = View.GONE
                binding.tvAmountUnit.text = getString?.invoke(R.string.expenses_unit)
                // Every row shows the single icon given to the constructor.
                binding.ivIcon.setImageResource(defaultIcon)
            }
            else -> throw Exception("unknown view type ${item.viewType}")
        }
    }

    /**
     * Drops the callbacks before the superclass handles the detach.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        getString = null
        formatAmount = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

}
