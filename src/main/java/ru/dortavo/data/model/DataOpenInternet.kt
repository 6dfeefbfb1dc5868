/*
 * Holds the figures for one internet service entry as display strings: total, balance, used
 * traffic, credit, interval and payment date, tagged with DataSetId indexes 0 to 5.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class DataOpenInternet(
    @DataSetId(id = 0) val total: String = "",
    @DataSetId(id = 1) val balance: String = "",
    @DataSetId(id = 2) val usedTraffic: String = "",
    @DataSetId(id = 3) val credit: String = "",
    @DataSetId(id = 4) val interval: String = "",
    @DataSetId(id = 5) val paymentDate: String = "",
) : BaseModel() {

    companion object {
        const val DATASET_ID = 87
    }
}
