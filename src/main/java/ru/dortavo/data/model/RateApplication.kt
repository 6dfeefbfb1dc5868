/*
 * A data class, so equality and copy use only its title and visibility flag, tagged positions 0
 * and 1 of dataset 134.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class RateApplication(
    @field:DataSetId(id = 0) var title: String? = null,
    @field:DataSetId(id = 1) var isVisible: Boolean = false
) : BaseModel() {
    companion object {
        const val DATASET_ID = 134
    }
}
