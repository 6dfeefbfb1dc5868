/*
 * Sets the typeface loaded from a font resource on every text view found directly inside each tab
 * view of a TabLayout.
 */
package ru.dortavo.utils

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
import android.widget.TextView

fun TabLayout.setTabHeaderFont(context: Context, fontRes: Int) {
    // The first child holds the tab views; each tab view holds its title text view
    val group = getChildAt(0) as ViewGroup

    for (j in 0 until group.childCount) {
        // The cast throws ClassCastException if a tab strip child is not a ViewGroup.
        val vg = group.getChildAt(j) as ViewGroup
        for (i in 0 until vg.childCount) {
            val tabViewChild = vg.getChildAt(i)
            if (tabViewChild is TextView) {
                // The font is loaded once per text view, and a null result makes the !! throw
                // NullPointerException.
                tabViewChild.typeface = (ResourcesCompat.getFont(context, fontRes))!!
            } else if (tabViewChild is AppCompatTextView) {
                tabViewChild.typeface = (ResourcesCompat.getFont(context, fontRes))!!
            }
        }
    }
}
