/*
 * Lists the three auto-payment kinds. Each has a numeric type code (1, 2 or 3) and a string
 * resource for its title, and each is parcelled by its constant name.
 */
package ru.dortavo.screen.autopayment.main.model

import android.os.Parcel
import android.os.Parcelable

import by.mts.client.R

enum class EnumAutoPaymentType(
    val type: Int,
    val titleId: Int
) : Parcelable {
    SCHEDULED(1, R.string.autopay_scheduler_title),
    BY_BALANCE(2, R.string.autopay_balance_limit_title),
    BY_INVOICE(3, R.string.autopay_invoice_title);

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnumAutoPaymentType> = object : Parcelable.Creator<EnumAutoPaymentType> {
            // Restores the constant by its name, so renaming a constant makes parcels written
            // under the old name fail with IllegalArgumentException.
            override fun createFromParcel(source: Parcel) =
                EnumAutoPaymentType.valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<EnumAutoPaymentType>(size)
        }

        /**
         * Throws NoSuchElementException for any code other than 1, 2 or 3.
         */
        fun fromInt(type: Int) = values().first { it.type == type }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, index: Int) {
        out.writeString(name)
    }
}
