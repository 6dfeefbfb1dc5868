/*
 * Receives the adapter position of a counter whose drag handle was pressed.
 */
package ru.dortavo.screen.counters.main.adapter

interface OnStartDragListener {

    fun onStartDrag(position: Int)
}
