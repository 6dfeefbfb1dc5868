/*
 * Holds one displayed price with its unit, icon path and an optional loaded drawable, and turns a
 * list of such prices into one styled caption. generateCaption walks the list in order, builds a
 * spannable string per item with price, optional inline icon and a scaled unit, and concatenates
 * them with separators. Equality and hashing include the drawable, compared through its own
 * equals.
 */
package ru.dortavo.screen.bonuses.bonusesOld.domain

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import ru.dortavo.utils.CustomTypefaceSpan

class PriceBonus(
    var itemIcon: Drawable?,
    val itemPrice: String,
    val itemUnit: String,
    val icon: String
) {

    override fun hashCode(): Int {
        var result = itemIcon?.hashCode() ?: 0
        result = 31 * result + itemPrice.hashCode()
        result = 31 * result + itemUnit.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceBonus) return false

        if (this.itemIcon != other.itemIcon) return false
        if (this.itemPrice != other.itemPrice) return false
        if (this.itemUnit != other.itemUnit) return false
        if (this.icon != other.icon) return false

        return true
    }

    override fun toString(): String {
        return "PriceBonus(itemIcon=$itemIcon, itemPrice=$itemPrice, itemUnit=$itemUnit, icon=$icon)"
    }

    companion object {
        fun generateCaption(
            list: List<PriceBonus>,
            valuesFontFamily: Typeface,
            unitsFontFamily: Typeface,
            unitsFontAbsoluteSize: Int,
            pixelFontAbsoluteSize: Int
        ): CharSequence {


            var result: CharSequence = ""

            // An empty list returns the empty string. An item whose styling throws is skipped
            // silently, leaving the caption built from the other items.
            list.forEachIndexed { index, item ->

                try {
                    // The two leading non-breaking spaces reserve index 0 for the icon and index 1
                    // as a gap, so price styling starts at index 2; for price "120" the string has
                    // length 5 and the typeface span covers 2 to 5.
                    val priceStr = SpannableString("\u00A0\u00A0${item.itemPrice}")
                    priceStr.setSpan(
                        CustomTypefaceSpan("", valuesFontFamily),
                        2,
                        priceStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // A factor of 1 leaves the price at the base text size.
                    priceStr.setSpan(RelativeSizeSpan(1f), 2, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    if (null != item.itemIcon) {
                        val icon: Drawable = item.itemIcon!!
                        // ImageSpan draws the drawable within its bounds, so they are set to its
                        // intrinsic size before use.
                        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                        // Covers only the first space, replacing it with the icon aligned to the
                        // text baseline; without an icon both spaces stay as plain padding.
                        priceStr.setSpan(ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    val unitStr = SpannableString(item.itemUnit)
                    unitStr.setSpan(CustomTypefaceSpan("", unitsFontFamily), 0, unitStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Scales units relative to the base size, e.g. 12 over 16 gives 0.75; the
                    // division is in floats, so a zero divisor yields an infinite or NaN factor
                    // instead of throwing.
                    unitStr.setSpan(
                        RelativeSizeSpan((unitsFontAbsoluteSize.toFloat() / pixelFontAbsoluteSize)),
                        0,
                        unitStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Every item except the last gets three trailing spaces, so two items give
                    // "␣␣120␣Гб   ␣␣∞␣Минут" with no separator at the end.
                    if (index < list.size - 1)
                        result = TextUtils.concat(result, priceStr, "\u00A0", unitStr, "   ")
                    else
                        result = TextUtils.concat(result, priceStr, "\u00A0", unitStr)

                } catch (ignored: Exception) {
                }
            }

            return result
        }
    }
}
