/*
 * Header title given either as literal text or as a string resource id.
 */
package ru.dortavo.viewslibrary.views.expandable

sealed class ExpandableTitle {
    class Text(val text: String) : ExpandableTitle()
    class Res(val id: Int) : ExpandableTitle()
}
