/*
 * Wraps one widget counter, and value renders it as text.
 */
package ru.dortavo.data.model.widget

import android.graphics.Bitmap

import ru.dortavo.core.utils.parseFloatWithCustomDivider
import ru.dortavo.core.utils.toPrint

/**
 * Класс счетчика
 */
class WidgetCounter(
    val id: Int,
    val iconBitmap: Bitmap?,
    private var valueRaw: String,
    private var unit: String,
    private val isUnlimited: Boolean
) {
    /**
     * Rebuilt on every read. For isUnlimited true and unit "GB" it gives "∞ GB" and ignores
     * valueRaw.
     */
    val value: String
        get() = "${if (isUnlimited) "∞" else valueRaw.parseFloatWithCustomDivider().toPrint()} $unit"
}
