/*
 * Holds the texts of one bonus offer: a title and intro, a left and a right value each with a
 * title, unit and description, footnotes, an option description, how-to text, a details link and a
 * code. Each field carries a DataSetId from 0 to 15 and a default of -1, an empty string or false.
 * Only isAvailable is a var, so the availability flag is the one field that can change after
 * construction.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * dataset_id: [DATASET_ID]
 */
class DataBonusInfo (
        @DataSetId(id = 0)
        val id: Int = -1,
        @DataSetId(id = 1)
        val title: String = "",
        @DataSetId(id = 2)
        val introductoryText: String = "",
        @DataSetId(id = 3)
        val leftValueTitle: String = "",
        @DataSetId(id = 4)
        val leftValueUnit: String = "",
        @DataSetId(id = 5)
        val leftValueDescription: String = "",
        @DataSetId(id = 6)
        val rightValueTitle: String = "",
        @DataSetId(id = 7)
        val rightValueUnit: String = "",
        @DataSetId(id = 8)
        val rightValueDescription: String = "",
        @DataSetId(id = 9)
        val rightFootnoteText: String = "",
        @DataSetId(id = 10)
        val footnoteText: String = "",
        @DataSetId(id = 11)
        val optionDescription: String = "",
        @DataSetId(id = 12)
        val howTo: String = "",
        @DataSetId(id = 13)
        val detailsLink: String = "",
        @DataSetId(id = 14)
        val code: String = "",
        @DataSetId(id = 15)
        var isAvailable: Boolean = false
) : BaseModel() {
    companion object {
        /**
         * Dataset number that columns 0 to 15 of this model belong to.
         */
        const val DATASET_ID: Int = 75
    }
}
