// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). Hides the progress
// shown while a payment starts.
package com.melvizo.mobilepayments.ui.intefaces

interface OnProgressDialogListener {
    fun onHideProgress()
}
