/*
 * Banner model whose name, image id and link are tied by DataSetId to positions 0, 1 and 3,
 * skipping position 2.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

class FinanceBanner(
        @DataSetId(id = 0) val name: String? = null,
        @DataSetId(id = 1) val imageId: Int = 0,
        @DataSetId(id = 3) val link: String? = null): BaseModel() {

    /**
     * Has no DataSetId, so it must be set separately.
     */
    @Skip
    var image: Bitmap? = null

    /**
     * Needs the bitmap too, so a banner with text but no image reports no data.
     */
    fun hasData() = name != null && link != null && image != null

    companion object {
        const val DATASET_ID = 167
    }
}
