/*
 * Model with title, description, id and URL strings plus a boolean state, tagged 0 to 4 and
 * defaulting to empty or false.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataSpecialOfferMain(
    @DataSetId(id = 0)
    val title: String = ""

    , @DataSetId(id = 1)
    val description: String = ""

    , @DataSetId(id = 2)
    val id: String = ""

    , @DataSetId(id = 3)
    val state: Boolean = false

    , @DataSetId(id = 4)
    val url: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 184
    }
}
