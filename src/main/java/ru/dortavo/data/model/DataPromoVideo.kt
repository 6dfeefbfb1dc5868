/*
 * Mutable data class with two string properties, tagged 0 and 1, whose equality covers both.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class DataPromoVideo(
    @DataSetId(id = 0)
    var url: String = ""

    , @DataSetId(id = 1)
    var content_url: String = ""
) : BaseModel() {

    companion object {
        /**
         * Typed explicitly as Long, while several other models leave their constant as Int.
         */
        const val DATASET_ID: Long = 203
    }
}
