/*
 * Describes an account offered in widget configuration: phone and name carry @DataSetId numbers,
 * while the added flag is marked @Skip.
 */
package ru.dortavo.data.model.widget

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class WidgetAccountForConfig(
    @DataSetId(0)
    var phone: String = "",
    @Skip
    var added: Boolean = false,
    @DataSetId(1)
    var name: String? = null
) : BaseModel() {
    companion object {
        const val DATASET_ID: Int = 0x66
    }
}
