/*
 * Contract for installing a toolbar with a title and a back-click callback.
 */
package com.melvizo.mobilepayments.ui.intefaces

import androidx.appcompat.widget.Toolbar

interface OnActionbarSetup {
    fun addToolBar(toolbar: Toolbar, title: String, backClickListener: (() -> Unit))
}
