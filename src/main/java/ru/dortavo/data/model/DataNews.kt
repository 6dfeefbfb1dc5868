/*
 * Holds one news list entry with title, date and id strings, tagged with DataSetId indexes 0 to 2.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataNews(
    @DataSetId(id = 0)
    val title: String = "",
    @DataSetId(id = 1)
    val date: String = "",
    @DataSetId(id = 2)
    val id: String = "",
) : BaseModel() {

    companion object {
        const val DATASET_ID = 32
    }
}
