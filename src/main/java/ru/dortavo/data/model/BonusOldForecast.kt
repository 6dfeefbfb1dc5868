/*
 * Holds a bonus forecast entry whose icon is a string reference beside a @Skip Drawable, with a
 * nullable value and date. It shares data set number 12 with BonusForecast.
 */
package ru.dortavo.data.model

import android.graphics.drawable.Drawable
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class BonusOldForecast(@DataSetId(id = 0) var icon: String? = null,
                         @Skip var iconDrawable: Drawable? = null,
                         @DataSetId(id = 1) var value: Int? = null,
                         @DataSetId(id = 2) var date: String? = null): BaseModel() {

    companion object {
        const val DATASET_ID = 12
    }
}
