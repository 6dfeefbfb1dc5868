/*
 * Describes one widget account: phone, name, avatar id and balance, each numbered by @DataSetId,
 * plus an avatar bitmap that @Skip and @Transient leave out of that set.
 */
package ru.dortavo.data.model.widget

import android.graphics.Bitmap

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class WidgetAccount(
    @DataSetId(0)
    var phone: String = DEFAULT_NAME_VALUE,
    @DataSetId(1)
    var name: String? = null,
    @DataSetId(2)
    var avatarId: Long = -1,
    @DataSetId(3)
    var balanceValue: Float = -1f,
    @DataSetId(4)
    var balanceUnit: String? = null,
    @Skip
    @Transient
    var avatarBitmap: Bitmap? = null
) : BaseModel() {

    companion object {
        const val DEFAULT_NAME_VALUE = "None"
        const val DATASET_ID = 0xa2
    }
}
