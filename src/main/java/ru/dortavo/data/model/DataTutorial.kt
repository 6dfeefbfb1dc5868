/*
 * Holds a tutorial entry: two nullable strings, url and content_url, an interval that defaults to
 * 5, a loaded bitmap, and a load status stored as an ImageStatusEnum ordinal.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class DataTutorial(
        @DataSetId(id = 0) @Skip var url: String? = null,
        @DataSetId(id = 1) var content_url: String? = null,
        @DataSetId(id = 2) var interval: Int? = 5,

        @Skip var image: Bitmap? = null,
        @Skip var imageStatus: Int = ImageStatusEnum.NONE.ordinal
): BaseModel() {
        companion object {
                const val DATASET_ID = 202L
        }

        /**
         * imageStatus stores ordinals, so reordering these constants changes what stored values
         * mean.
         */
        enum class ImageStatusEnum {
                NONE, LOADED, ERROR
        }

}
