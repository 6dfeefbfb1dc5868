/*
 * Holds one cost string, tagged position 0 of dataset 155, which defaults to empty.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PromisedPaymentDetails(
    @field:DataSetId(id = 0) var cost: String = ""
    ) : BaseModel() {

    companion object {
        const val DATASET_ID = 155
    }
}
