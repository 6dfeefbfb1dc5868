/*
 * Describes a tariff banner filled from a dataset row, with a name, an image reference, a loadable
 * drawable and two links. setFields copies row columns into the fields, and equals, hashCode and
 * toString all cover the same six values.
 */
package ru.dortavo.data

import android.graphics.drawable.Drawable
import ru.dortavo.configuration.proto.DatasetRow

class BannerTariff constructor(
        private var name: String? = null,
        image: String? = null,
        imageDrawable: Drawable? = null,
        private var link_ios: String? = null,
        link_android: String? = null,
        private var iid: Int = 0): BaseModel() {
    var image: String? = image
        private set
    var imageDrawable: Drawable? = imageDrawable
    var link_android: String? = link_android
        private set

    /**
     * Columns 0 to 3 map to name, image, iOS link and Android link in that order. iid and
     * imageDrawable keep their values, and the base call does nothing.
     */
    override fun setFields(pDatasetRow: DatasetRow) {
        super.setFields(pDatasetRow)
        name = pDatasetRow.getFields(0)
        image = pDatasetRow.getFields(1)
        link_ios = pDatasetRow.getFields(2)
        link_android = pDatasetRow.getFields(3)
    }

    /**
     * imageDrawable is compared with its own equals, so two banners with the same row data still
     * differ if they carry different drawable objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerTariff) return false
        return (name == other.name &&
                image == other.image &&
                imageDrawable == other.imageDrawable &&
                link_ios == other.link_ios &&
                link_android == other.link_android &&
                iid == other.iid)
    }

    override fun hashCode(): Int {
        var result = name?.hashCode()?: 0
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imageDrawable?.hashCode() ?: 0)
        result = 31 * result + (link_ios?.hashCode() ?: 0)
        result = 31 * result + (link_android?.hashCode() ?: 0)
        result = 31 * result + iid!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerTariff(" +
                "name=$name, " +
                "image=$image, " +
                "imageDrawable=$imageDrawable, " +
                "link_ios=$link_ios, " +
                "link_android=$link_android, " +
                "iid=$iid)"
    }
}
