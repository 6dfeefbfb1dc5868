/*
 * Holds a tariff id and its info text for dataset 182, with each field tagged with a DataSetId
 * column.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

/**
 * dataset_id: [DATASET_ID]
 */
data class CurrentAccountTariff(
        @DataSetId(id = 0)
        @Skip
        var tariffId: Int? = null,

        @DataSetId(id = 1)
        var tariffInfo: String? = null
): BaseModel() {
    companion object {
        /**
         * Dataset number that this model's column ids 0 and 1 belong to.
         */
        const val DATASET_ID = 182
    }
}
