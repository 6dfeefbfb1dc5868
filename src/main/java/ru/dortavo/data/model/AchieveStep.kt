/*
 * Model for a step-count milestone carrying a phrase, a banner and an optional bitmap, with
 * processBitmap and resId marked transient. A secondary constructor fills it from a list of
 * strings, reading each field by its position.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel

class AchieveStep(
    var id: Long = 0,
    var steps: Int = 0,
    var phrase: String = "",
    var banner: String = "",
    var bitmap: Bitmap? = null,

    @Transient
    var processBitmap: Boolean = false,

    @Transient
    var resId: Int = 0,
) : BaseModel() {

    constructor(steps: Int, bitmap: Bitmap, resId: Int) : this() {
        this.steps = steps
        this.bitmap = bitmap
        this.resId = resId
    }

    /**
     * The list's size decides which fields are read: ["500", "Well done"] sets steps to 500 and
     * phrase. A null list or any other size keeps the defaults, and a non-numeric steps entry
     * leaves steps at 0.
     */
    constructor(list: List<String>?) : this() {
        if (list != null) {
            when (list.size) {
                3 -> {
                    banner = list[Companion.FIELD_BANNER]
                    phrase = list[Companion.FIELD_PHRASE]
                    try {
                        steps = list[Companion.FIELD_STEPS].toInt()
                    } catch (e: Exception) {

                    }
                }
                2 -> {
                    phrase = list[Companion.FIELD_PHRASE]
                    try {
                        steps = list[Companion.FIELD_STEPS].toInt()
                    } catch (e: Exception) {

                    }
                }
                1 -> {
                    try {
                        steps = list[Companion.FIELD_STEPS].toInt()
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * A non-numeric banner yields 0.
     */
    fun getImageId(): Int =
        banner.toIntOrNull() ?: 0

    companion object {
        private const val FIELD_STEPS = 0
        private const val FIELD_PHRASE = 1
        private const val FIELD_BANNER = 2
    }
}
