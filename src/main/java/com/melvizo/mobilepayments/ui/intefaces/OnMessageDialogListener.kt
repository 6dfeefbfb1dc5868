/*
 * Contract for building an AlertDialog from optional string resource ids, button listeners and a
 * cancellable flag; every argument after the context has a default, so callers pass only what they
 * need.
 */
package com.melvizo.mobilepayments.ui.intefaces

import android.content.Context
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

interface OnMessageDialogListener {
    fun showMessageDialog(
        context: Context,
        @StringRes title: Int? = null,
        @StringRes message: Int? = null,
        @StringRes positive: Int? = null,
        @StringRes negative: Int? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        cancellable: Boolean = false
    ): AlertDialog
}
