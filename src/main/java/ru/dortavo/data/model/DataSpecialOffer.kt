/*
 * Data class carrying a nullable count that defaults to null, so a missing value stays distinct
 * from zero.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class DataSpecialOffer(
    @DataSetId(id = 0)
    var activeAppOffersCount: Int? = null
) : BaseModel() {

    companion object {
        const val DATASET_ID: Long = 196
    }
}
