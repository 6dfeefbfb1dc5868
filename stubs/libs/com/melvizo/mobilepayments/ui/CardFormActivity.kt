// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). Hosts the card form
// that PaymentSdk.getCardFormIntent opens; it ends when the form closes.
package com.melvizo.mobilepayments.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class CardFormActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            CardFormBottomDialog().show(supportFragmentManager, CardFormBottomDialog.TAG)
        }
    }
}
