/*
 * Holds a special-offer banner's image reference, id and url under @DataSetId indices 0 to 2. It
 * also holds the decoded bitmap that BitmapContainer requires, marked @Skip.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class BannerTariffSpecialOffer(@DataSetId(id = 0) var image: String? = null,
                                    @Skip override var imageBmp: Bitmap? = null,
                                    @DataSetId(id = 1) var id: Int? = null,
                                    @DataSetId(id = 2) var url: String? = null) : BaseModel(), BitmapContainer
