/*
 * Parcelable carrier for one banner page: an optional bitmap, an optional url and an optional
 * integer id. writeToParcel and Creator.createFromParcel must read and write the fields in the
 * same order.
 */
package ru.dortavo.ui.view.infinitePager

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class BannerViewHolder(
    val image: Bitmap?,
    val url: String?,
    val sasmaId: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(image, flags)
        out.writeString(url)
        // A nullable Int is written as a 0/1 presence flag, followed by the value only when the
        // flag is 1.
        if (sasmaId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sasmaId)
        }
    }

    class Creator : Parcelable.Creator<BannerViewHolder> {
        /**
         * The third argument reads the presence flag first; for example, a written 1, 42 restores
         * sasmaId = 42, and a written 0 restores null.
         */
        override fun createFromParcel(parcel: Parcel): BannerViewHolder =
            BannerViewHolder(
                parcel.readParcelable(BannerViewHolder::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<BannerViewHolder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerViewHolder> = Creator()
    }
}
