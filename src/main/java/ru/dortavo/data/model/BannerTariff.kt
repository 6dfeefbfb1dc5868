/*
 * Holds a tariff banner: its name, image reference, decoded bitmap and two platform links. Every
 * field except the bitmap carries a @DataSetId index.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class BannerTariff(@DataSetId(id = 0) var name: String? = null,
                        @DataSetId(id = 1) var image: String? = null,
                        @Skip override var imageBmp: Bitmap? = null,
                        @DataSetId(id = 2) var link_ios: String? = null,
                        @DataSetId(id = 3) var link_android: String? = null) : BaseModel(), BitmapContainer {

    companion object {
        /**
         * Identifies the data set, number 166, for this banner model.
         */
        const val DATASET_ID = 166
    }
}
