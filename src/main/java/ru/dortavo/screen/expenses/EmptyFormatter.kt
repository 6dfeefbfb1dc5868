/*
 * A chart ValueFormatter whose axis, radar, plain-value and pie overrides each return an empty
 * string, so a chart using it draws no label text.
 */
package ru.dortavo.screen.expenses

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Форматер, для случаев, когда не надо показывать данные
 */
internal class EmptyFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String = ""

    override fun getRadarLabel(entry: RadarEntry?): String = ""

    override fun getFormattedValue(value: Float): String = ""

    override fun getPieLabel(value: Float, entry: PieEntry?): String = ""

    companion object
}
