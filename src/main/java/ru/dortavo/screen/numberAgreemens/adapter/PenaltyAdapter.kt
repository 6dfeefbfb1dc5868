/*
 * Binds each DataPenalty to one ItemNumberAgreementsBinding row: the service name becomes the row
 * title, and three title/value pairs show the start date, the end date and the amount, with titles
 * taken from string resources.
 */
package ru.dortavo.screen.numberAgreemens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import by.mts.client.R
import ru.dortavo.components.utils.toDateFormatDMYDots
import ru.dortavo.core.utils.toMilliFromSeconds
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.mymts.databinding.ItemNumberAgreementsBinding
import ru.dortavo.screen.numberAgreemens.model.DataPenalty

/**
 * Both dates are treated as seconds and converted to milliseconds before being formatted with
 * dots. The amount is passed unchanged as the format argument of the amount-with-unit string.
 */
class PenaltyAdapter(private val context: Context) : BindingAdapter<ItemNumberAgreementsBinding, DataPenalty>(
    viewBindingFun = { inflater: LayoutInflater, parent: ViewGroup -> ItemNumberAgreementsBinding.inflate(inflater, parent, false) },
    bind = { binding: ItemNumberAgreementsBinding, data: DataPenalty, _ ->
        binding.tvTitle.text = data.serviceName
        binding.ovDateStart.tvTitle.text = context.getString(R.string.agreements_date_start)
        binding.ovDateStart.tvValue.text = data.startDate.toMilliFromSeconds().toDateFormatDMYDots()
        binding.ovDateEnd.tvTitle.text = context.getString(R.string.agreements_date_end)
        binding.ovDateEnd.tvValue.text = data.endDate.toMilliFromSeconds().toDateFormatDMYDots()
        binding.ovDebt.tvTitle.text = context.getString(R.string.agreements_amount)
        binding.ovDebt.tvValue.text = context.getString(R.string.agreements_amount_with_unit, data.amount)
    }
)
