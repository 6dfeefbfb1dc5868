/*
 * Adds a CustomItemDecoration, drawing the given divider resource under every row but the last.
 */
package ru.dortavo.components.views.adapters

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setDivider(divider: Int) {
    addItemDecoration(CustomItemDecoration(divider))
}
