/*
 * Pairs a data index with an integer view type, compared by value.
 */
package ru.dortavo.screen.services.all

data class ViewType(
    val dataIndex: Int,
    val type: Int
) {
    companion object

}
