/*
 * Single-property model that holds an amount as a string, empty by default, under id 148.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataSharedBalance(
    @DataSetId(id = 0)
    val amount: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 148
    }
}
