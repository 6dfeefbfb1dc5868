package ru.dortavo.viewslibrary.views.expandable

import android.content.Context

fun ExpanderContent.getHeaderTitle(c: Context): String {
    val text = when (title) {
        is ExpandableTitle.Text -> (title as ExpandableTitle.Text).text
        is ExpandableTitle.Res -> c.getString((title as ExpandableTitle.Res).id)
        else -> throw Exception("unknown Title class child")
    }
    return text
}

/**
 * Content of one expandable row: its header title and whether the row is open.
 */
interface ExpanderContent {
    val title: ExpandableTitle
    var isExpanded: Boolean
}
