/*
 * Forwards each spinner selection to an Rx Observer as the selected position. When the selection
 * is cleared, nothing is emitted.
 */
package ru.dortavo.screen.autopayment.modify

import android.view.View
import android.widget.AdapterView

import io.reactivex.Observer

class AutopaymentOnSelectListener(
    private val observer: Observer<Int>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
        observer.onNext(pos)
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
