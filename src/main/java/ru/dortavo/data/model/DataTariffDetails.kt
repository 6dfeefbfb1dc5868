/*
 * Holds one tariff's details as a mutable model with a left and a right column, each with value
 * text, unit, description, icon id and footnote. Properties tagged with @DataSetId carry numeric
 * ids. @Skip properties hold state kept apart from those ids: icon bitmaps, button and cost
 * visibility flags, and nested payment lists. The two price getters rebuild their strings from the
 * column fields on every read.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

class DataTariffDetails(@DataSetId(id = 0) var title: String = "",
                   @DataSetId(id = 1) var description: String = "",
                   @DataSetId(id = 2) var lFirstValueText: String = "",
                   @DataSetId(id = 3) var lFirstValueUnit: String = "",
                   @DataSetId(id = 4) var lFirstValueDescription: String = "",
                   @DataSetId(id = 9) var lIconId: Int? = null,
                   @Skip @Transient var lIcon: Bitmap? = null,
                   @DataSetId(id = 10) var leftFootnoteText: String = "",
                   @DataSetId(id = 11) var rFirstValueText: String = "",
                   @DataSetId(id = 12) var rFirstValueUnit: String = "",
                   @DataSetId(id = 13) var rFirstValueDescription: String = "",
                   @DataSetId(id = 18) var rIconId: Int? = null,
                   @Skip @Transient var rIcon: Bitmap? = null,
                   @DataSetId(id = 19) var rightFootnoteText: String = "",
                   @DataSetId(id = 20) var footnoteText: String = "",
                   @DataSetId(id = 21) var detailsLink: String = "",
                   @DataSetId(id = 22) var tariffId: Int = 0,
                   @DataSetId(id = 23) var isRightVisible: Boolean = false,
                   @DataSetId(id = 24) var isExpandersAvailable: Boolean = false,
                   @DataSetId(id = 25) var isAvailable: Boolean = false,
                   @DataSetId(id = 26) var hasIncludedInFee: Boolean = false,
                   @DataSetId(id = 27) var altTariffId: Int? = null,
                   @DataSetId(id = 28) var changeCost: String = "",
                   @DataSetId(id = 30) var needLogSpecialOffer: Boolean = false,
                   @DataSetId(id = 31) var promoMaterial: String? = null, //специальное предложение
                   @Skip var isChangeButtonEnabled: Boolean = false,
                   @Skip var isChangeButtonVisible: Boolean = false,
                   @Skip var isTariffCostVisible: Boolean = false,
                   @Skip var expanders: List<List<DataTariffDetailsPayment>> = emptyList(),
                   @Skip var includedPayments: List<DataTariffDetailsPayment> = emptyList()) : BaseModel() {

    companion object {
        /**
         * This number tags the whole model and is separate from the per-property ids.
         */
        const val DATA_SET_ID = 22
    }

    // Text and unit are joined with one space, so "500" and "₽" give "500 ₽"; an empty unit leaves
    // a trailing space.
    val firstPrice: String
        get() = "$lFirstValueText $lFirstValueUnit"

    // Built the same way as firstPrice, but from the right column's fields.
    val secondPrice: String
        get() = "$rFirstValueText $rFirstValueUnit"
}
