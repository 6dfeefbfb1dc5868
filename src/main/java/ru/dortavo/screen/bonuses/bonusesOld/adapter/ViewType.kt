/*
 * Pairs a data index with a row type for one adapter position.
 */
package ru.dortavo.screen.bonuses.bonusesOld.adapter

data class ViewType(val dataIndex: Int, val type: Int) {
    companion object
}
