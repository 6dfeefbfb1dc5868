/*
 * Describes one adapter row: its kind, 1 for a header or 2 for a bonus, and its data index.
 */
package ru.dortavo.screen.bonuses.adapter

data class ViewType(val dataIndex: Int, val type: Int) {
    companion object
}
