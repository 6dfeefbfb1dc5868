/*
 * Holds a news item's body as a single HTML string at DataSetId index 0.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataNewsDetails(
    @DataSetId(id = 0)
    val html: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 47
    }
}
