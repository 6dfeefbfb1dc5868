/*
 * Model pairing an integer count, zero by default, with id and URL strings, tagged 0 to 2; every
 * property has a default, so it can be built without arguments.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataSpecialOfferInfo(
    @DataSetId(id = 0)
    val count: Int = 0

    , @DataSetId(id = 1)
    val id: String = ""

    , @DataSetId(id = 2)
    val url: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 171
    }
}
