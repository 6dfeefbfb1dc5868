/*
 * Binds one tariff payment per item_tariff_option row. The icon comes from the payment's bitmap or
 * from the given default drawable, and the title and description are hidden when blank.
 */
package ru.dortavo.screen.tariffdetails

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import by.mts.client.R
import ru.dortavo.core.views.SimpleAdapter
import ru.dortavo.data.model.DataTariffDetailsPayment

/**
 * defaultIcon is used only when imageBmp is null. The unit text is set every time, even when it is
 * blank, and its visibility is never changed here.
 */
class TariffPaymentsAdapter(
    @DrawableRes private val defaultIcon: Int,
) : SimpleAdapter<DataTariffDetailsPayment>(
    layoutId = R.layout.item_tariff_option,
    bind = { view, value, position ->
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tvTitle)
        val tvDescription = view.findViewById<AppCompatTextView>(R.id.tvDescription)
        val ivIcon = view.findViewById<AppCompatImageView>(R.id.ivIcon)
        val ivUnit = view.findViewById<TextView>(R.id.tvUnit)

        value.imageBmp
            ?.let { ivIcon.setImageBitmap(it) }
            ?: ivIcon.setImageResource(defaultIcon)
        tvTitle.text = value.firstValue
        tvTitle.isVisible = value.firstValue.isNotBlank()
        ivUnit.text = value.unit
        tvDescription.isVisible = value.description.isNotBlank()
        tvDescription.text = value.description
    }
)
