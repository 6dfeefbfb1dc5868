/*
 * Describes one service in dataset 14, with fields tagged positions 0 to 26: an id, a title and
 * introductory text, four value blocks (left and right, first and second), each with title, unit
 * and description, then links, codes, a state number and flags. The second block on each side also
 * carries a visibility string. Two Skip-marked Boolean properties are derived from those strings
 * and take no dataset position.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

class ServiceDetails(

    @field:DataSetId(id = 0) val id: Int = 0,
    @field:DataSetId(id = 1) val title: String = "",
    @field:DataSetId(id = 2) val introductoryText: String = "",

    @field:DataSetId(id = 3) val leftFirstValueTitle: String = "",
    @field:DataSetId(id = 4) val leftFirstValueUnit: String = "",
    @field:DataSetId(id = 5) val leftFirstValueDescription: String = "",

    @field:DataSetId(id = 6) val leftSecondValueTitle: String = "",
    @field:DataSetId(id = 7) val leftSecondValueUnit: String = "",
    @field:DataSetId(id = 8) val leftSecondValueDescription: String = "",
    @field:DataSetId(id = 9) val leftSecondValueVisibility: String = "",

    @field:DataSetId(id = 10) val rightFirstValueTitle: String = "",
    @field:DataSetId(id = 11) val rightFirstValueUnit: String = "",
    @field:DataSetId(id = 12) val rightFirstValueDescription: String = "",

    @field:DataSetId(id = 13) val rightSecondValueTitle: String = "",
    @field:DataSetId(id = 14) val rightSecondValueUnit: String = "",
    @field:DataSetId(id = 15) val rightSecondValueDescription: String = "",
    @field:DataSetId(id = 16) val rightSecondValueVisibility: String = "",

    @field:DataSetId(id = 17) val description: String = "",
    @field:DataSetId(id = 18) val code: String = "",
    @field:DataSetId(id = 19) val state: Int = 0,
    @field:DataSetId(id = 20) val detailsLink: String = "",
    @field:DataSetId(id = 21) val faqLink: String = "",
    @field:DataSetId(id = 22) val hasWaysToConnect: String = "",
    @field:DataSetId(id = 23) val hasWaysToDisconnect: String = "",
    @field:DataSetId(id = 24) val shouldLogSpecialOfferEvent: Boolean = false,
    @field:DataSetId(id = 25) val showOperationBtn: String = "",
    @field:DataSetId(id = 26) val promoMaterial: String = ""
) : BaseModel() {

    // True only when the string is exactly "1"; "0", the empty default or any other text gives
    // false. It is set once at construction.
    @field:Skip
    val isLeftSecondValueVisible: Boolean = leftSecondValueVisibility.equals("1")

    // Same rule for the right side: "1" gives true, and anything else gives false.
    @field:Skip
    val isRightSecondValueVisible: Boolean = rightSecondValueVisibility.equals("1")

    companion object {
        const val DATASET_ID = 14
    }
}
