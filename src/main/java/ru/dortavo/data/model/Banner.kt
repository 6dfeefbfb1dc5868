/*
 * Banner model whose constructor fields carry DataSetId indexes 0 to 3. imageBitmap is declared in
 * the class body, so the data-class equals, hashCode and copy ignore it.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class Banner(
    @DataSetId(id = 0) var name: String? = null,
    @DataSetId(id = 1) var image: Int? = null,
    @DataSetId(id = 2) var link_ios: String? = null,
    @DataSetId(id = 3) var link_android: String? = null
) : BaseModel() {
    @Skip
    var imageBitmap: Bitmap? = null

    companion object {
        const val DATASET_ID = 163
        const val DATASET_ID_BOTTOM_BANNERS = 165
    }
}
