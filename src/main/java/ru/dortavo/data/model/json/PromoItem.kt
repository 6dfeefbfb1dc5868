/*
 * Promo item model extending BaseModel, in which title, description and id carry DataSetId
 * positions 0, 1 and 2, and isAvailable and url are marked Skip.
 */
package ru.dortavo.data.model.json

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

class PromoItem(
    @field:DataSetId(id = 0) var title: String? = null,
    @field:DataSetId(id = 1) var description: String? = null,
    @field:DataSetId(id = 2) var id: String = "",
    @field:Skip val isAvailable: Boolean? = null,
    @field:Skip val url: String? = null
) : BaseModel() {
    /**
     * Five dataset ids for this item.
     */
    companion object {
        const val DATASET_ID_1 = 42
        const val DATASET_ID_2 = 43
        const val DATASET_ID_3 = 44
        const val DATASET_ID_4 = 45
        const val DATASET_ID_5 = 164
    }
}
