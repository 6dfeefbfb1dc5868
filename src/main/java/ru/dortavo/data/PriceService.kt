/*
 * Builds one styled caption from a list of price rows, each holding an optional icon, price text
 * and unit text. For each row, generateCaption puts two non-breaking spaces before the price and
 * sets the price in the values typeface. When an icon is present, it is drawn over the first
 * space. A non-breaking space follows, then the unit in the units typeface, scaled by
 * firstNum/secondNum. Rows are joined with three spaces between them and none after the last.
 */
package ru.dortavo.data

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import ru.dortavo.utils.CustomTypefaceSpan

@Entity
data class PriceService(
    @Id var id: Long = 0L,
    var itemIcon: Drawable?,
    val itemPrice: String,
    val itemUnit: String,
    val icon: String
) {
    companion object {
        fun generateCaption(list: List<PriceService>, valuesFontFamily: Typeface, unitsFontFamily: Typeface, firstNum: Int, secondNum: Int): CharSequence {
            // Starts empty, so the first concat yields only the first row.
            var text: CharSequence = ""

            // Any row whose styling throws is dropped, and the remaining rows are still joined.
            list.forEachIndexed { index, priceService ->
                try {
                    // Index 0 is replaced by the icon, and index 1 keeps a gap before the price,
                    // so the price spans start at 2.
                    val itemPriceStr = SpannableString("\u00a0\u00a0${priceService.itemPrice}")
                    itemPriceStr.setSpan(
                        CustomTypefaceSpan("", valuesFontFamily),
                        2,
                        itemPriceStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // A factor of 1 keeps the price at the surrounding text size.
                    itemPriceStr.setSpan(RelativeSizeSpan(1f), 2, itemPriceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // ImageSpan draws using the drawable's bounds, and a Drawable's bounds start
                    // empty, so they are set to its intrinsic size.
                    priceService.itemIcon?.let { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth,
                                drawable.intrinsicHeight)
                        // Show the icon in place of the first leading space
                        itemPriceStr.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    val itemUnitStr = SpannableString(priceService.itemUnit)
                    itemUnitStr.setSpan(
                        CustomTypefaceSpan("", unitsFontFamily),
                        0,
                        itemUnitStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // For example, firstNum 3 and secondNum 4 give 0.75, so the unit is drawn at
                    // three quarters of the size. A secondNum of 0 yields infinity or NaN rather
                    // than an exception.
                    itemUnitStr.setSpan(
                        RelativeSizeSpan((firstNum.toFloat() / secondNum.toFloat())),
                        0,
                        itemUnitStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Only rows before the last get the trailing gap, so three rows produce two
                    // gaps.
                    text = TextUtils.concat(text, if (index < list.size - 1) {
                        TextUtils.concat(itemPriceStr, "\u00a0", itemUnitStr, "   ")
                    } else {
                        TextUtils.concat(itemPriceStr, "\u00a0", itemUnitStr)
                    })
                } catch (ignored: Exception) {

                }
            }

            return text
        }
    }
}
