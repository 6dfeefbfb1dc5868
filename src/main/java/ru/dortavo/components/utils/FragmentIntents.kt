package ru.dortavo.components.utils

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import ru.dortavo.core.utils.ignoreException

/**
 * Opens [url] in whatever app handles it. Without such an app nothing happens.
 */
fun Fragment.openUrl(url: String) {
    ignoreException { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
}

@JvmName("openUrlFrom")
fun openUrl(fragment: Fragment, url: String) = fragment.openUrl(url)

/**
 * Opens the dialer with [phone] filled in; the user places the call. Without a dialer nothing
 * happens.
 */
fun makePhoneCall(fragment: Fragment, phone: String) {
    ignoreException { fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))) }
}

/**
 * Opens the contacts app to pick a phone number. The picked number's uri comes back to
 * onActivityResult under [requestCode].
 */
@Suppress("DEPRECATION")
fun Fragment.openPhonesContactList(requestCode: Int) {
    val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
    ignoreException { startActivityForResult(intent, requestCode) }
}

@JvmName("openPhonesContactListFrom")
fun openPhonesContactList(fragment: Fragment, requestCode: Int) = fragment.openPhonesContactList(requestCode)
