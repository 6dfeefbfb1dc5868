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
 * Each row shows the payment's bitmap, or defaultIcon when it has none. The title and description
 * are hidden when blank. The unit text is always set.
 */
class TariffPaymentsAdapter(
    @DrawableRes private val defaultIcon: Int,
) : SimpleAdapter<DataTariffDetailsPayment>(
    layoutRes = R.layout.item_tariff_option,
    binder = { value, position ->
        val tvTitle = findViewById<AppCompatTextView>(R.id.tvTitle)
        val tvDescription = findViewById<AppCompatTextView>(R.id.tvDescription)
        val ivIcon = findViewById<AppCompatImageView>(R.id.ivIcon)
        val ivUnit = findViewById<TextView>(R.id.tvUnit)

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
