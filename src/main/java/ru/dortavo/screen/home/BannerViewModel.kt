/*
 * Holds a banner's optional bitmap, URL, icon and id, and lets it travel through Android Parcels.
 * Equality and hashing compare all four fields. writeToParcel and CREATOR.createFromParcel must
 * stay in step, because the reader takes values in exactly the order the writer puts them. Each
 * nullable Int is written after a 0 or 1 presence flag.
 */
package ru.dortavo.screen.home

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class BannerViewModel(
        val bitmap: Bitmap?,
        private val url: String? = null,
        private val icon: Int? = null,
        private val id: Int? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerViewModel) return false

        if (bitmap != other.bitmap) return false
        if (url != other.url) return false
        if (icon != other.icon) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field's hash in with multiplier 31, using 0 for null, so banners that are
        // equal under equals also hash alike.
        var result = bitmap?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "BannerViewModel(bitmap=$bitmap, url=$url, icon=$icon, id=$id)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bitmap, flags)
        parcel.writeString(url)
        // Parcel has no nullable Int, so a flag goes first: 0 means null and nothing follows; 1
        // means the value follows. For example, icon=5 writes 1 then 5.
        if (icon == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerViewModel> {
        override fun createFromParcel(parcel: Parcel): BannerViewModel {
            // Arguments are evaluated left to right, so the reads match the write order. A flag of
            // 0 yields null without reading a value.
            return BannerViewModel(
                    parcel.readParcelable(BannerViewModel::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BannerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
