/*
 * Special-offer banner model with DataSetId-indexed string fields, which exposes its image string
 * as a numeric imageId for BitmapIdContainer.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class BannerSpecialOffer(
    @DataSetId(id = 0)
    var image: String? = null,
    @DataSetId(id = 1)
    var id: String? = null,
    @DataSetId(id = 2)
    var url: String? = null
) : BaseModel(), BitmapIdContainer {

    /**
     * Reading parses image as an int and gives null when the text is not numeric, while setting
     * stores the number's text.
     */
    override var imageId: Int?
        get() = image?.toIntOrNull()
        set(value) {
            image = value.toString()
        }
    @Skip
    override var imageBmp: Bitmap? = null

    companion object {
        const val DATASET_ID = 170
    }
}
