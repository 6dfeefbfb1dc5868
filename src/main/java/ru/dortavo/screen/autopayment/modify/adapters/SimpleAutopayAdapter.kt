/*
 * Backs a spinner of plain strings. Each row shows its text, and its state icon is visible only
 * when the row's position equals the selected position.
 */
package ru.dortavo.screen.autopayment.modify.adapters

import android.view.View
import ru.dortavo.mymts.databinding.AutopaySchedulerItemBinding
import ru.dortavo.ui.view.spinner.BindingSpinnerAdapter

class SimpleAutopayAdapter :
	BindingSpinnerAdapter<AutopaySchedulerItemBinding, String>(
		viewBindingFun = { layoutInflater, viewGroup ->
			AutopaySchedulerItemBinding.inflate(layoutInflater, viewGroup, false)
		},
		bind = { binding, item, pos, selectedPosition ->
			binding.tvTitle.text = item
			binding.ivState.visibility = if (selectedPosition == pos) View.VISIBLE else View.GONE
		})
