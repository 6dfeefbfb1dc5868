/*
 * Holds the fields of an autopayment form and lets Android pass the form between components as a
 * Parcelable. Most values are kept as text, while id, daysBeforeNextPayment and cardId are
 * optional integers and schedulerType is an optional enum. writeToParcel writes every field in a
 * fixed sequence and CREATOR.createFromParcel reads them back in exactly that sequence. Changing
 * the order or adding a field therefore needs the same edit on both sides.
 */
package ru.dortavo.screen.autopayment.modify.models

import android.os.Parcel
import android.os.Parcelable

/**
 * id, dateStart, timeStart, schedulerType and cardId are var, so code holding a form can change
 * them after construction; every other field is fixed once built.
 */
class AutopaymentForm(
        var id: Int? = null,
        val sum: String? = null,
        val title: String? = null,
        var dateStart: String? = null,
        var timeStart: String? = null,
        val dateEnd: String? = null,
        val timeEnd: String? = null,
        var schedulerType: AutopaymentSchedulerTypes? = null,
        val chosenPaymentDate: String? = null,
        val chosenPaymentTime: String? = null,
        val daysBeforeNextPayment: Int? = null,
        val balanceLimit: String? = null,
        val email: String? = null,
        val phone: String? = null,
        var cardId: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutopaymentForm> = object : Parcelable.Creator<AutopaymentForm> {
            override fun newArray(size: Int): Array<AutopaymentForm?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                AutopaymentForm(
                        id = if (readInt() == 0) null else readInt(),
                        sum = readString(),
                        title = readString(),
                        dateStart = readString(),
                        timeStart = readString(),
                        dateEnd = readString(),
                        timeEnd = readString(),
                        schedulerType = if (readInt() == 0) null else enumValueOf<AutopaymentSchedulerTypes>(readString()!!),
                        chosenPaymentDate = readString(),
                        chosenPaymentTime = readString(),
                        daysBeforeNextPayment = if (readInt() == 0) null else readInt(),
                        balanceLimit = readString(),
                        email = readString(),
                        phone = readString(),
                        cardId = if (readInt() == 0) null else readInt()
                )
            }
        }
    }

    override fun describeContents(): Int = 0

    // Nullable non-string values are preceded by a presence flag: 0 = null, 1 = value follows
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(sum)
        writeString(title)
        writeString(dateStart)
        writeString(timeStart)
        writeString(dateEnd)
        writeString(timeEnd)
        // Written as the constant's name rather than its ordinal, which is what createFromParcel
        // expects.
        schedulerType?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        writeString(chosenPaymentDate)
        writeString(chosenPaymentTime)
        daysBeforeNextPayment?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(balanceLimit)
        writeString(email)
        writeString(phone)
        cardId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
    }
}
