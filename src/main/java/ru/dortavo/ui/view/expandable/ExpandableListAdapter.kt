/*
 * Expandable list adapter that supplies a fixed header layout and child container, while the
 * caller's bind lambda fills the content. onBindHeader sets the header title and wires a click
 * that toggles the item's expanded state.
 */
package ru.dortavo.ui.view.expandable

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import by.mts.client.R
import ru.dortavo.viewslibrary.views.expandable.AbstractExpandableAdapter
import ru.dortavo.viewslibrary.views.expandable.ExpanderContent
import ru.dortavo.viewslibrary.views.expandable.getHeaderTitle

open class ExpandableListAdapter<T : ExpanderContent>(
    contentId: Int,
    listener: ((item: View, content: T, position: Int, isHeader: Boolean) -> Unit)? = null,
    bind: (view: View, content: T, position: Int) -> Unit,
) : AbstractExpandableAdapter<T>(
    R.layout.item_expandable_list,
    contentId,
    R.id.flContainer,
    listener,
    bind
) {
    override fun onBindHeader(view: View, item: T, position: Int) {
        val header = view.findViewById<ConstraintLayout>(R.id.header)
        val title = view.findViewById<TextView>(R.id.tvTitle)
        // The lookups use safe calls, so a layout missing the header, title or arrow still binds
        // without failing.
        val arrow = view.findViewById<AppCompatImageView?>(R.id.ivArrow)
        title?.text = item.getHeaderTitle(view.context)
        // Applies the item's current state on every bind, so a recycled view shows this item's
        // state rather than the previous one's.
        updateExpanded(view, item.isExpanded, item, arrow, position)
        // The toggle is stored on the item itself, so the state survives rebinding; it is then
        // re-applied through updateExpanded with the same view, arrow and position.
        header?.setOnClickListener {
            item.isExpanded = !item.isExpanded
            updateExpanded(view, item.isExpanded, item, arrow, position)
        }
    }
}
