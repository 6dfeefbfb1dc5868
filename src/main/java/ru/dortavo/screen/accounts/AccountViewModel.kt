/*
 * Holds one account row's display data; the var properties sit outside the constructor, so equals,
 * hashCode and copy ignore them.
 */
package ru.dortavo.screen.accounts

import android.graphics.Bitmap

data class AccountViewModel(
    private val id: Int,
    val name: String?,
    val phone: String,
    val icon: Int?,
    val active: Boolean = false,
    val isLocalAccount: Boolean = false
) {
    var iconBitmap: Bitmap? = null
    var isEditable: Boolean = false
    var isLocked: Boolean = false
}
