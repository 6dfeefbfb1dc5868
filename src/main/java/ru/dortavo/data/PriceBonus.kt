/*
 * Builds one styled caption from a list of price entries. For each entry it adds the price text
 * with an optional leading icon, then a no-break space, then the unit text scaled relative to the
 * price font size. Entries are separated by three spaces, and any entry whose building throws is
 * skipped while earlier entries stay in place.
 */
package ru.dortavo.data

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import ru.dortavo.utils.CustomTypefaceSpan

@Entity
data class PriceBonus(
        @field:Id
        var iid: Long = 0L,
        var itemIcon: Drawable?,
        val itemPrice: String,
        val itemUnit: String,
        val icon: String) {


    companion object {
        fun generateCaption(list: List<PriceBonus>,
                            valuesFontFamily: Typeface,
                            unitsFontFamily: Typeface,
                            unitsFontSize: Int,
                            priceFontSize: Int
        ): CharSequence {
            var caption: CharSequence = ""
            // An empty list returns the empty caption unchanged.
            list.forEachIndexed { index, priceBonus ->
                try {
                    // Two no-break spaces come before the price. Index 0 is replaced by the icon
                    // image and index 1 is the gap. The typeface and size spans start at 2, so
                    // they cover only the price digits.
                    val priceCaption = SpannableString("\u00A0\u00A0" + priceBonus.itemPrice).apply {
                        setSpan(CustomTypefaceSpan("", valuesFontFamily), 2, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(RelativeSizeSpan(1.0F), 2, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        priceBonus.itemIcon?.let { itemIcon ->
                            // Задаем размерность иконки внутри Drawable
                            itemIcon.setBounds(0, 0, itemIcon.intrinsicWidth, itemIcon.intrinsicHeight)
                            setSpan(ImageSpan(itemIcon, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                    val unitsCaption = SpannableString(priceBonus.itemUnit).apply {
                        setSpan(CustomTypefaceSpan("", unitsFontFamily), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Scales the unit text relative to the price. For example, unitsFontSize
                        // 12 with priceFontSize 16 gives 0.75.
                        setSpan(RelativeSizeSpan(unitsFontSize.toFloat() / priceFontSize), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The three-space separator goes only between entries, so two entries give
                    // "price unit   price unit" with nothing trailing.
                    caption = TextUtils.concat(caption, if (index < list.size - 1) {
                        TextUtils.concat(priceCaption, "\u00A0", unitsCaption, "   ")
                    } else {
                        TextUtils.concat(priceCaption, "\u00A0", unitsCaption)
                    }
                    )
                } catch (exception: Exception) {
                    // Ошибка в содержимом списка цен
                }

            }
            return caption
        }
    }

}
