/*
 * Groups two speeds, a star rating, an outdoor flag, ping, device vendor and model, network type,
 * coordinates and imei under DataSetId indexes 0 to 10. The speeds are Strings rather than
 * numbers. Ping, lat, lon and imei are vars that can change after construction, and only lat and
 * lon may be null.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostSpeedSummary(
        @DataSetId(id = 0)
        val dlSpeed: String,
        @DataSetId(id = 1)
        val ulSpeed: String,
        @DataSetId(id = 2)
        val stars: Int,
        @DataSetId(id = 3)
        val isOutdoor: Boolean,
        @DataSetId(id = 4)
        var ping: Int,
        @DataSetId(id = 5)
        val deviceVendor: String,
        @DataSetId(id = 6)
        val deviceModel: String,
        @DataSetId(id = 7)
        val networkType: String,
        @DataSetId(id = 8)
        var lat: Float?,
        @DataSetId(id = 9)
        var lon: Float?,
        @DataSetId(id = 10)
        var imei: String
) : BaseModel() {

    companion object {
        const val DATASET_ID = 125
    }
}
