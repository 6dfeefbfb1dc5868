/*
 * Holds one record of balance, minutes, internet and SMS counter values as twenty-five nullable,
 * mutable fields, each tagged by DataSetId with a distinct index from 0 to 24. The companion
 * object pairs the class with one fixed dataset number.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * Every parameter defaults to null, so an empty instance can be built with no arguments and filled
 * field by field. As a data class, equals, hashCode and copy cover all twenty-five properties.
 */
data class CurrentAccountMain(
        @field:DataSetId(id = 0) var balanceUnit: String? = null,
        @field:DataSetId(id = 1) var minutes: String? = null,
        @field:DataSetId(id = 2) var minutesTotal: String? = null,
        @field:DataSetId(id = 3) var minutesInfo: String? = null,
        @field:DataSetId(id = 4) var internet: String? = null,
        @field:DataSetId(id = 5) var internetTotal: String? = null,
        @field:DataSetId(id = 6) var internetInfo: String? = null,
        @field:DataSetId(id = 7) var sms: String? = null,
        @field:DataSetId(id = 8) var smsTotal: String? = null,
        @field:DataSetId(id = 9) var smsInfo: String? = null,
        @field:DataSetId(id = 10) var minutesId: Int? = null,
        @field:DataSetId(id = 11) var internetId: Int? = null,
        @field:DataSetId(id = 12) var smsId: Int? = null,
        @field:DataSetId(id = 13) var minutesUnit: String? = null,
        @field:DataSetId(id = 14) var internetUnit: String? = null,
        @field:DataSetId(id = 15) var smsUnit: String? = null,
        @field:DataSetId(id = 16) var minutesIcon: Int? = null,
        @field:DataSetId(id = 17) var internetIcon: Int? = null,
        @field:DataSetId(id = 18) var smsIcon: Int? = null,
        @field:DataSetId(id = 19) var availableCountersCount: Int? = null,
        @field:DataSetId(id = 20) var internetCountersCount: Int? = null,
        @field:DataSetId(id = 21) var hasOpenInternet: Int? = null,
        @field:DataSetId(id = 22) var minutesUnlimited: Int? = null,
        @field:DataSetId(id = 23) var internetUnlimited: Int? = null,
        @field:DataSetId(id = 24) var smsUnlimited: Int? = null
) : BaseModel() {
    companion object {
        /**
         * A const val is a compile-time constant, so it is inlined where read and can be used in
         * annotation arguments.
         */
        const val DATASET_ID = 183
    }
}
