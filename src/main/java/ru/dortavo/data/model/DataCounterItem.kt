/*
 * Holds one counter group's value, total, title, unit and image, each data field tagged with a
 * DataSetId index and the bitmap marked Skip; formatValue and getProgress both read value, total
 * and isUnlimited.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class DataCounterItem(
    @field:DataSetId(id = 0) var groupId: Int = 0,
    @field:DataSetId(id = 1) var groupValue: Float = 0f,
    @field:DataSetId(id = 2) var groupTotal: Float = 0f,
    @field:DataSetId(id = 3) var groupTitle: String = "",
    @field:DataSetId(id = 4) var groupUnit: String = "",
    @field:DataSetId(id = 5) override var imageId: Int? = null,
    @field:DataSetId(id = 6) var isUnlimited: Boolean = false,
    @Skip override var imageBmp: Bitmap? = null
) : BaseModel(), BitmapIdContainer {
    fun formatValue(): String {
        return if (isUnlimited) {
            UNLIM
        } else {
            // Two decimals in the default locale, so 12.00 becomes "12" after the comma swap lets
            // toFloat parse it, while 12.50 stays.
            val s = String.format("%.2f", groupValue)
            if (s.endsWith("00"))
                s.replace(",", ".").toFloat().toInt().toString()
            else
                s
        }
    }

    fun getProgress(): Int {
        // Truncated percentage, e.g. 30 of 120 gives 25; a zero total or unlimited item reports
        // 100.
        return if (groupTotal != 0f && !isUnlimited) {
            ((groupValue * 100) / groupTotal).toInt()
        } else {
            100
        }
    }

    companion object {
        const val DATA_SET_ID = 135
        const val UNLIM = "\u221E"
    }

}
