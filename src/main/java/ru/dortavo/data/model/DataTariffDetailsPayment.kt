/*
 * Models one payment row of a tariff: a value, its unit and description, plus an image id and a
 * bitmap that stays out of serialization, both exposed through BitmapIdContainer. The companion
 * names data set numbers for the payment groups. The two getters join value parts with a space.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

class DataTariffDetailsPayment(@DataSetId(id = 0) var firstValue: String = "",
                          @DataSetId(id = 1) var firstValueUnit: String = "",
                          @DataSetId(id = 2) var firstValueDescription: String = "",
                          @DataSetId(id = 7) var description: String = "",
                          @DataSetId(id = 8) override var imageId: Int? = null,
                          @Skip @Transient override var imageBmp: Bitmap? = null) : BaseModel(), BitmapIdContainer {

    companion object {
        const val INCLUDED_PAYMENTS_DATA_SET = 23
        const val REQUIRED_PAYMENTS_DATA_SET = 24
        const val CALL_MTS_DATA_SET = 25
        const val CALL_OTHER_DATA_SET = 26
        const val INTERNET_DATA_SET = 27
        const val SMS_DATA_SET = 28
    }

    val price: String
        get() = "$firstValue $firstValueUnit"

    /**
     * Unlike price, this leaves out the value: "GB" and "per month" give "GB per month".
     */
    val unit: String
        get() = "$firstValueUnit $firstValueDescription"
}
