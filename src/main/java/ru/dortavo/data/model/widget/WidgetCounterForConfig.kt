/*
 * Describes a counter offered in widget configuration: id, title and icon carry @DataSetId
 * numbers, added is marked @Skip, and the class is open.
 */
package ru.dortavo.data.model.widget

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

open class WidgetCounterForConfig(
    @DataSetId(0)
    var id: String = "",
    @DataSetId(1)
    var title: String? = null,
    @DataSetId(2)
    var icon: String? = null,
    @Skip
    var added: Boolean = false
) : BaseModel() {
    companion object {
        const val DATASET_ID: Int = 0x6b
    }
}
