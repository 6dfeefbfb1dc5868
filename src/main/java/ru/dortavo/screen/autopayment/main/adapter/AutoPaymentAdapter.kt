/*
 * Binds Payment items into autopayment list rows, showing the title, date, amount and card number.
 * isEditable switches every row between a delete icon and an arrow. Changing it rebinds all rows,
 * since onBind is where the icons and listeners are set. Row and delete clicks are passed to the
 * callbacks given to the constructor.
 */
package ru.dortavo.screen.autopayment.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.toDateFormatDMYDots
import ru.dortavo.core.utils.toMilliFromSeconds
import ru.dortavo.core.views.AbstractBindingAdapter
import ru.dortavo.data.model.json.Payment
import ru.dortavo.mymts.databinding.ItemAutopaymentBinding
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.utils.toPrintBySing

class AutoPaymentAdapter(
    private val onClick: (Payment) -> Unit,
    private val onDelete: (Payment) -> Unit
) : AbstractBindingAdapter<ItemAutopaymentBinding, Payment>() {

    /**
     * Разрешить ли удаление автоплатежа.
     */
    @SuppressLint("NotifyDataSetChanged")
    var isEditable: Boolean = false
        set(value) {
            // Skips a full rebind when the mode has not changed.
            if (field == value) return
            field = value
            // A full refresh is needed because each row's icons and delete listener depend on this
            // flag and are set only in onBind.
            notifyDataSetChanged()
        }

    override val viewBindingFun: (LayoutInflater, ViewGroup) -> ItemAutopaymentBinding
        get() = { layoutInflater, viewGroup -> ItemAutopaymentBinding.inflate(layoutInflater, viewGroup, false) }

    override fun onBind(
        viewHolder: AbstractBindingAdapter.ViewHolderWithBinding<ItemAutopaymentBinding>,
        item: Payment,
        position: Int,
    ) {
        val context = viewHolder.binding.root.context.resources
        viewHolder.binding.apply {
            tvTitle.text = item.title
            // Cleared first because view holders are reused; otherwise a row without dateTo would
            // keep the previous item's date.
            tvOperationTime.text = null
            item.dateTo
                ?.run {
                        tvOperationTime.text = context.getString(
                            R.string.autopayment_card_date,
                            this.toLong().toMilliFromSeconds().toDateFormatDMYDots(),
                        )
                    }
            // The date is shown only for scheduled autopayments, whether or not dateTo was set.
            tvOperationTime.isVisible = item.type == EnumAutoPaymentType.SCHEDULED.type
            item.amount?.run {
                    tvAmount.text = context.getString(
                        R.string.autopayment_card_summ,
                        this.toFloat().toPrintBySing(2, 2)
                            .replace(".", ",")
                    )
                }
            // Hiding instead of clearing keeps a reused row from showing a stale amount when
            // amount is null.
            tvAmount.isVisible = item.amount != null
            tvCardNumber.text = viewHolder.binding.root.context
                .getString(R.string.autopayment_card_number, item.cardBin)

            ivDelete.isVisible = isEditable
            ivArrow.isVisible = !isEditable

            if (isEditable) {
                // The delete listener is attached only in edit mode.
                ivDelete.clickThrottle { onDelete(item) }
            }

            // A row click reports the item in both modes.
            root.clickThrottle { onClick(item) }
        }
    }
}
