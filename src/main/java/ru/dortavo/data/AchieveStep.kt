/*
 * Holds one achievement step, a step count with an optional phrase and banner, as an ObjectBox
 * entity, plus a bitmap held only in memory. It is built either from a parsed string list or from
 * a count, bitmap and resource id. getImageId later reads the banner back as a number.
 */
package ru.dortavo.data

import android.graphics.Bitmap
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class AchieveStep(
        @Id var id: Long = 0,
        steps: Int = 0,
        phrase: String = "",
        banner: String = "",
        bitmap: Bitmap? = null,
        var processBitmap: Boolean = false,
        private var resId: Int = 0) : BaseModel() {
    var steps = steps
        private set
    var phrase: String = phrase
        private set
    var banner: String = banner
        private set
    /**
     * Marked transient, so the bitmap lives only in memory and is not stored with the entity.
     */
    @Transient var bitmap: Bitmap? = bitmap

    constructor(steps: Int, bitmap: Bitmap, resId: Int): this() {
        this.steps = steps
        this.bitmap = bitmap
        this.resId = resId
    }

    // The list holds the step count, then optionally the phrase and the banner
    constructor(list: List<String>?): this() {
        // A null list, or one with 0 or more than 3 items, leaves every field at its default, and
        // a non-integer step count leaves steps at 0. Example: ["500", "Well done", "12"] gives
        // steps 500 and banner "12".
        if (list != null) {
            when (list.size) {
                1 -> {
                    try {
                        this.steps = list[FIELD_STEPS].toInt()
                    } catch (e: Exception) { }
                }
                2 -> {
                    this.phrase = list[FIELD_PHRASE]
                    try {
                        this.steps = list[FIELD_STEPS].toInt()
                    } catch (e: Exception) { }
                }
                3 -> {
                    this.banner = list[FIELD_BANNER]
                    this.phrase = list[FIELD_PHRASE]
                    try {
                        this.steps = list[FIELD_STEPS].toInt()
                    } catch (e: Exception) { }
                }
            }
        }
    }

    /**
     * A banner of "12" yields 12, and an empty or non-numeric banner yields 0.
     */
    fun getImageId(): Int {
        var id = 0
        try {
            id = this.banner.toInt()
        } catch (e: Exception) { }
        return id
    }

    companion object {
        private const val FIELD_STEPS = 0
        private const val FIELD_PHRASE = 1
        private const val FIELD_BANNER = 2
    }
}
