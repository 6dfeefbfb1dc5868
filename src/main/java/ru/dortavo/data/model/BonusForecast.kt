/*
 * Holds one bonus forecast entry: an Int icon and a string value and date, defaulting to 0 and
 * empty strings.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class BonusForecast (
    @DataSetId(id = 0) val icon: Int = 0,
    @DataSetId(id = 1) val value: String = "",
    @DataSetId(id = 2) val date: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 12
    }
}
