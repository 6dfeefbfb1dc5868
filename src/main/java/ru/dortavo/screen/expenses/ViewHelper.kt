/*
 * Configures and feeds MPAndroidChart PieChart views drawn as a ring. init sets percent values, a
 * wide white hole, fixed rotation and no legend or description. It then hands a single-slice
 * placeholder data set to onComplete instead of applying it. renderPie wraps a data set in
 * PieData, pads an all-zero total, formats the values, clears highlights and redraws.
 */
package ru.dortavo.screen.expenses

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import by.mts.client.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import java.util.ArrayList

fun PieChart.init(context: Context, onComplete: (PieDataSet) -> Unit) {
    setUsePercentValues(true)
    description.isEnabled = false
    setCenterTextSize(19f)
    setCenterTextColor(ContextCompat.getColor(context, R.color.common_black))
    setCenterTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium))

    setExtraOffsets(4f, 4f, 4f, 4f)

    isDrawHoleEnabled = true
    setHoleColor(Color.WHITE)

    setTransparentCircleColor(Color.WHITE)
    setTransparentCircleAlpha(255)

    setDrawCenterText(true)

    // With 270 degrees, the first slice starts at the top of the ring.
    rotationAngle = 270f

    isRotationEnabled = false
    isHighlightPerTapEnabled = true

    legend.isEnabled = false

    // Hole radius is a percentage of the chart radius, so 85 leaves a ring 15% wide.
    setHoleRadius(85f)

    // A single unlabeled entry of value 10 fills the whole ring; with one slice, its value only
    // needs to be non-zero.
    var initEntry: ArrayList<PieEntry> = arrayListOf()
    initEntry.add(PieEntry(10f, "", null))
    val initData = PieDataSet(initEntry, "").also {
        it.sliceSpace = 0f
        it.selectionShift = 0f
        it.color = ColorTemplate.rgb("#e2e5eb")
    }
    // The placeholder is not set on the chart here; onComplete receives it and decides what to do
    // with it.
    onComplete(initData)
}

fun PieChart.renderPie(dataset: PieDataSet) {
    val data = PieData(dataset)
    // Placeholder slice so an all-zero chart still draws its ring
    if (data.yValueSum == 0f) {
        // The entry goes into data set 0, the only one in this PieData, which is the same dataset
        // object passed in.
        data.addEntry(PieEntry(10f, "", null), 0)
    }
    data.setValueFormatter(EmptyFormatter())
    data.setValueTextSize(11f)
    data.setValueTextColor(Color.BLACK)
    this.data = data
    // Clears any slice left highlighted from the previous data, since tap highlighting is enabled
    // in init.
    highlightValues(null)
    invalidate()
}
