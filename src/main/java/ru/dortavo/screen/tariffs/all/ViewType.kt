/*
 * Pairs a data index with an integer view type as a value.
 */
package ru.dortavo.screen.tariffs.all

data class ViewType(val dataIndex: Int, val type: Int)
{
    companion object
}
