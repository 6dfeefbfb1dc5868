/*
 * Describes one saved payment card and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must handle the eight fields in the same order, and both store booleans as the
 * ints 1 or 0. parsedColor turns the color string into an Android color int and falls back to a
 * fixed color when parsing fails.
 */
package ru.dortavo.screen.autopayment.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import timber.log.Timber

class DataSavedCards(
        val id: Int,
        val bin: String,
        val expiry: String,
        val title: String?,
        val color: String,
        val logo: String,
        @Transient var isActive: Boolean = false,
        var isEditable: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSavedCards> = object : Parcelable.Creator<DataSavedCards> {
            override fun createFromParcel(inp: Parcel): DataSavedCards {
                inp.run {
                    val id = readInt()
                    // The !! throws NullPointerException if a null was written for a non-null
                    // field. Only title may be null.
                    val bin = readString()!!
                    val expiry = readString()!!
                    val title = readString()
                    val color = readString()!!
                    val logo = readString()!!
                    // Any non-zero value reads as true, matching the 1 or 0 written by
                    // writeToParcel.
                    val isActive = readInt() != 0
                    val isEditable = readInt() != 0

                    return DataSavedCards(id, bin, expiry, title, color, logo, isActive, isEditable)
                }
            }

            override fun newArray(size: Int): Array<DataSavedCards?> {
                return arrayOfNulls(size)
            }
        }
    }


    val parsedColor: Int get() =
        try {
            // Color.parseColor throws for strings it cannot parse, such as "#12". The error is
            // logged and the fallback color is returned, so this getter never throws for a bad
            // color.
            Color.parseColor(color)
        } catch (e: Exception) {
            Timber.e(e)
            Color.parseColor("#1147B4")
        }

    override fun describeContents() = 0


    /**
     * The int parameter carries the parcel flags and is ignored. isActive is written even though
     * the field is marked transient, because that flag does not affect parcels.
     */
    override fun writeToParcel(out: Parcel, inp: Int) {
        out.run{
            writeInt(id)
            writeString(bin)
            writeString(expiry)
            writeString(title)
            writeString(color)
            writeString(logo)
            writeInt(if (isActive) 1 else 0)
            writeInt( if (isEditable) 1 else 0)
        }
    }
}
