/*
 * Holds one parameter row: name, value and unit strings at positions 0 to 2 of dataset 15, all
 * empty by default.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class ServiceParameters(
    @field:DataSetId(id = 0) val parameter: String = "",
    @field:DataSetId(id = 1) val value: String = "",
    @field:DataSetId(id = 2) val unit: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 15
    }
}
