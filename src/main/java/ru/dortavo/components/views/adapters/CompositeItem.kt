/*
 * Row kinds for the composite adapters, each with a default viewType; only Data and DraggableData
 * set hasDivider, which CompositeItemDecoration uses to draw dividers.
 */
package ru.dortavo.components.views.adapters

sealed class CompositeItem(val viewType: Int, val hasDivider: Boolean = false) {


    open class TextRes(val res: Int, viewType: Int = 0) : CompositeItem(viewType)
    open class TextString(val text: String, viewType: Int = 2) : CompositeItem(viewType)
    open class Data<T>(val data: T, viewType: Int = 1) : CompositeItem (viewType, true)
    open class DraggableData<T>(val data: T, viewType: Int = 3) : CompositeItem (viewType, true)

    companion object
}
