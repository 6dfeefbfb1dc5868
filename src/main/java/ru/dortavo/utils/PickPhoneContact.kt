/*
 * Activity result contract that opens the system contact picker limited to phone entries and
 * returns the Uri of the chosen entry.
 */
package ru.dortavo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract

class PickPhoneContact : ActivityResultContract<Int, Uri?>() {
    /**
     * The Int input is not used when building the intent.
     */
    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply { type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled pick or a missing result intent yields null.
        return if (resultCode != Activity.RESULT_OK || intent == null) null else intent.data
    }
}
