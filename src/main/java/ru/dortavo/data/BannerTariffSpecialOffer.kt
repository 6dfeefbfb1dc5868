/*
 * Describes a special-offer banner filled from a dataset row: an image reference, an id, a url and
 * an optional drawable. setFields copies the row, and equals, hashCode and toString cover the same
 * five values.
 */
package ru.dortavo.data

import android.graphics.drawable.Drawable
import ru.dortavo.configuration.proto.DatasetRow

class BannerTariffSpecialOffer constructor(
        image: String? = null,
        imageDrawable: Drawable? = null,
        private var id: String? = null,
        url: String? = null,
        private var iid: Int = 0): BaseModel() {
    var image: String? = image
        private set
    var imageDrawable: Drawable? = imageDrawable
    var url: String? = url
        private set

    /**
     * Reads columns 0, 1 and 2 as image, id and url; imageDrawable and iid keep their current
     * values.
     */
    override fun setFields(pDatasetRow: DatasetRow) {
        super.setFields(pDatasetRow)
        image = pDatasetRow.getFields(0)
        id = pDatasetRow.getFields(1)
        url = pDatasetRow.getFields(2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerTariffSpecialOffer) return false
        return (image == other.image &&
                imageDrawable == other.imageDrawable &&
                id == other.id &&
                url == other.url &&
                iid == other.iid)
    }

    /**
     * Combines the fields equals uses, in the same order, with factor 31 and 0 for null, so
     * objects that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = image?.hashCode()?: 0
        result = 31 * result + (imageDrawable?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + iid!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerTariffSpecialOffer(" +
                "image=$image, " +
                "imageDrawable=$imageDrawable, " +
                "id=$id, " +
                "url=$url, " +
                "iid=$iid)"
    }
}
