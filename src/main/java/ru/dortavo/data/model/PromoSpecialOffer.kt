/*
 * Describes a promotional offer through five fields tagged positions 0 to 4 of dataset 172; title,
 * description and id default to empty strings, while availability and url default to null.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PromoSpecialOffer(
    @field:DataSetId(id = 0) val title: String = "",
    @field:DataSetId(id = 1) val description: String = "",
    @field:DataSetId(id = 2) val id: String = "",
    @field:DataSetId(id = 3) val isAvailable: Boolean? = null,
    @field:DataSetId(id = 4) val url: String? = null
) : BaseModel() {

    companion object {
        const val DATASET_ID = 172
    }
}
