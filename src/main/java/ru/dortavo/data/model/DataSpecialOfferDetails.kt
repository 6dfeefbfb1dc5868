/*
 * Model with six properties tagged 0 to 5: id, type and HTML strings, two boolean flags defaulting
 * to false, and a button action string.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataSpecialOfferDetails(
    @DataSetId(id = 0)
    val id: String = ""

    , @DataSetId(id = 1)
    val type: String = ""

    , @DataSetId(id = 2)
    val html: String = ""

    , @DataSetId(id = 3)
    val isActive: Boolean = false

    , @DataSetId(id = 4)
    val isButtonAvailable: Boolean = false

    , @DataSetId(id = 5)
    val buttonAction: String = ""
) : BaseModel() {

    companion object {
        const val DATASET_ID = 174
    }
}
