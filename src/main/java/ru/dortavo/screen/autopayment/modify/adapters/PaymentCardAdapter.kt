/*
 * Shows saved payment cards as a RecyclerView list, inflating one binding per card and passing the
 * tapped card to onClick. The layout orientation is read once, when the adapter is attached, and
 * stored in a flag. onBind uses that flag to stretch cards to full width in a vertical list. The
 * same flag decides whether a card shows the edit icon (vertical) or an active or inactive marker
 * (horizontal).
 */
package ru.dortavo.screen.autopayment.modify.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.bumptech.glide.Glide
import ru.dortavo.core.views.AbstractBindingAdapter
import ru.dortavo.mymts.databinding.LayoutAutopaymentBankCardBinding
import ru.dortavo.screen.autopayment.main.model.DataSavedCards

class PaymentCardAdapter(
    private val onClick: (DataSavedCards) -> Unit
) : AbstractBindingAdapter<LayoutAutopaymentBankCardBinding, DataSavedCards> () {

    /**
     * Set only in onAttachedToRecyclerView, so a layout manager swapped in later is not noticed.
     */
    private var isVertical = false

    override val viewBindingFun: (LayoutInflater, ViewGroup)
    -> LayoutAutopaymentBankCardBinding get() =
        { layoutInflater, viewGroup ->
            LayoutAutopaymentBankCardBinding.inflate(layoutInflater, viewGroup, false)
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val lm = (recyclerView.layoutManager as? LinearLayoutManager)
        // Any other layout manager type, a missing one or a horizontal LinearLayoutManager leaves
        // the flag false.
        isVertical = lm != null && lm.orientation == LinearLayoutManager.VERTICAL
    }

    override fun onBind(
        viewHolder: ViewHolderWithBinding<LayoutAutopaymentBankCardBinding>,
        item: DataSavedCards,
        position: Int
    ) {
        val binding = viewHolder.binding
        // Only vertical lists replace the params; a horizontal list keeps the inflated ones.
        if (isVertical) {
            binding.cardView.layoutParams = LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val isActive = item.isActive
        // Vertical rows show only the edit icon, and only for editable cards. Horizontal rows show
        // exactly one of the active and inactive markers.
        binding.ivEdit.visibility = if (item.isEditable && isVertical) View.VISIBLE else View.GONE
        binding.ivActive.visibility = if (isActive && !isVertical) View.VISIBLE else View.GONE
        binding.ivNotActive.visibility = if (!isActive && !isVertical) View.VISIBLE else View.GONE
        binding.tvCardDate.text = item.expiry
        binding.tvCardName.text =  item.title ?: ""
        binding.tvCardNumber.text = binding
            .root
            .context
            .getString(
                R.string.autopayment_card_number,
                item.bin
            )
        binding.cardView.setCardBackgroundColor(item.parsedColor)
        Glide.with(binding.root.context).load(item.logo).into(binding.ivTypeIcon)
        // The listener is reset on every bind, so a recycled holder reports its current item.
        viewHolder.binding.root.setOnClickListener {
            onClick(item)
        }
    }
}
