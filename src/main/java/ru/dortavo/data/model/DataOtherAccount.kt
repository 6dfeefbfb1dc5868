/*
 * Describes another account by phone and name, with optional avatar and tariff ids, each tagged
 * with DataSetId indexes 0 to 3.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataOtherAccount(
    @DataSetId(id = 0)
    val phone: String = "",
    @DataSetId(id = 1)
    val name: String = "",
    @DataSetId(id = 2)
    val avatarId: Int? = null,
    @DataSetId(id = 3)
    val tariffId: Int? = null
) : BaseModel() {

    companion object {
        const val DATASET_ID = 3
    }
}
