/*
 * Model with two string properties, tagged with data-set indices 0 and 1 and defaulting to empty,
 * under constant 46.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataPromoDetails(
    @DataSetId(id = 0)
    val html: String = ""

    , @DataSetId(id = 1)
    val promoMaterial: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 46
    }
}
