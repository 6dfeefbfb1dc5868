/*
 * Carries one labelled value between screens through a Parcel. The enum is stored by its constant
 * name, and the description is stored as plain text.
 */
package ru.dortavo.screen.shareBalance.model

import android.os.Parcel
import android.os.Parcelable

class ConfirmParam(val confirmType: ConfirmParamType, val description: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes fields in the order createFromParcel reads them. Renaming an enum constant breaks
        // reading parcels written earlier, because valueOf would throw.
        out.writeString(confirmType.name)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmParam> = object: Parcelable.Creator<ConfirmParam> {
            override fun createFromParcel(`in`: Parcel): ConfirmParam =
                ConfirmParam(
                    confirmType = ConfirmParamType.valueOf(`in`.readString()!!),
                    description = `in`.readString()!!
                )

            override fun newArray(size: Int): Array<ConfirmParam?> = arrayOfNulls(size)
        }
    }
}
