/*
 * Carries the counters widget data: account fields, balance, last update, bonuses and three
 * counter slots. Each slot has an id, icon ids in plain, Black and Red forms, a value, a unit and
 * an unlimited flag, all numbered by @DataSetId, plus a bitmap held only in memory. The counters
 * property walks slots 1 to 3 in order and wraps each slot whose id is non-null, so the bitmaps
 * should be assigned before it is read.
 */
package ru.dortavo.data.model.widget

import android.graphics.Bitmap

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

class WidgetCountersInfo : BaseModel() {

    companion object {
        const val DATASET_ID: Int = 0x63
    }

    @DataSetId(0)
    val phone: String = ""

    @DataSetId(1)
    val name: String = ""

    @DataSetId(2)
    val avatarId: Int = -1

    @DataSetId(3)
    val hasOtherAccounts: String = ""

    @DataSetId(4)
    val balanceValue: String = ""

    @DataSetId(5)
    val balanceUnit: String = ""

    @DataSetId(6)
    val lastUpdate: String = ""

    @DataSetId(7)
    var bonusesCount: Int = 0
        private set

    /**
     * A null id drops slot 1 from counters even when its value and unit are filled, and slots 2
     * and 3 follow the same rule.
     */
    @DataSetId(8)
    var counterId1: Int? = null
        private set

    @DataSetId(9)
    var counterIconId1: Long? = null
        private set

    @Skip
    @Transient
    var counterIconBitmap1: Bitmap? = null

    @DataSetId(10)
    val counterValue1: String = ""

    @DataSetId(11)
    val counterUnit1: String = ""

    @DataSetId(12)
    var counterId2: Int? = null
        private set

    @DataSetId(13)
    var counterIconId2: Long? = null
        private set

    @Skip
    @Transient
    var counterIconBitmap2: Bitmap? = null

    @DataSetId(14)
    val counterValue2: String = ""

    @DataSetId(15)
    val counterUnit2: String = ""

    @DataSetId(16)
    var counterId3: Int? = null
        private set

    @DataSetId(17)
    var counterIconId3: Long? = null
        private set

    @Skip
    @Transient
    var counterIconBitmap3: Bitmap? = null

    @DataSetId(18)
    val counterValue3: String = ""

    @DataSetId(19)
    val counterUnit3: String = ""

    /**
     * The Black and Red icon ids, numbered 20 to 25, are not read by counters, which uses only the
     * bitmaps.
     */
    @DataSetId(20)
    var counterIconId1Black: Long? = null
        private set

    @DataSetId(21)
    var counterIconId2Black: Long? = null
        private set

    @DataSetId(22)
    var counterIconId3Black: Long? = null
        private set

    @DataSetId(23)
    var counterIconId1Red: Long? = null
        private set

    @DataSetId(24)
    var counterIconId2Red: Long? = null
        private set

    @DataSetId(25)
    var counterIconId3Red: Long? = null
        private set

    /**
     * Passed to WidgetCounter, where true replaces the parsed value with ∞.
     */
    @DataSetId(26)
    var isCounter1Unlimited: Boolean = false
        private set

    @DataSetId(27)
    var isCounter2Unlimited: Boolean = false
        private set

    @DataSetId(28)
    var isCounter3Unlimited: Boolean = false
        private set

    /**
     * Счетчики
     */
    val counters: List<WidgetCounter>
        get() {
            // For example, ids 5, null and 7 give two counters, ids 5 and 7, at indexes 0 and 1,
            // so a list index need not match a slot number.
            val result = mutableListOf<WidgetCounter>()
            counterId1?.let {
                result.add(
                    WidgetCounter(
                        it,
                        counterIconBitmap1,
                        counterValue1,
                        counterUnit1,
                        isCounter1Unlimited
                    )
                )
            }
            counterId2?.let {
                result.add(
                    WidgetCounter(
                        it,
                        counterIconBitmap2,
                        counterValue2,
                        counterUnit2,
                        isCounter2Unlimited
                    )
                )
            }
            counterId3?.let {
                result.add(
                    WidgetCounter(
                        it,
                        counterIconBitmap3,
                        counterValue3,
                        counterUnit3,
                        isCounter3Unlimited
                    )
                )
            }
            // Each read builds new WidgetCounter objects and returns them as a read-only List.
            return result.toList()
        }
}
