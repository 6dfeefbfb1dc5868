package ru.dortavo.utils

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

/**
 * The phone number of the contact entry this uri points to (as PickPhoneContact returns it), or
 * null when the entry has no number or cannot be read.
 */
fun Uri.getPhone(context: Context): String? = try {
    context.contentResolver.query(
        this,
        arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
        null,
        null,
        null
    )?.use { cursor ->
        val column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
        if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
    }
} catch (e: Exception) {
    null
}

@JvmName("getPhoneOf")
fun getPhone(uri: Uri, context: Context): String? = uri.getPhone(context)
