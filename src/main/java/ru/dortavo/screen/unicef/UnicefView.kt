/*
 * Contract the presenter drives: three Observable<Unit> streams report back, donate and confirm
 * taps, while the other methods render loaded fields, dialogs, button state and the skeleton.
 */
package ru.dortavo.screen.unicef

import io.reactivex.Observable
import kotlin.Unit
import ru.dortavo.components.mosby3.mvp.MvpView

interface UnicefView : MvpView {
    fun onBackClick(): Observable<Unit>
    fun onDonateConfirmClick(): Observable<Unit>
    fun onDonateClick(): Observable<Unit>
    fun showDesc(description: String?)
    fun showAmount(amount: String?)
    fun successDonate()
    fun showConfirmDialog()
    fun enableButton(enable: Boolean)

    fun showTitle(title: String?)
    fun showPhone(phone: String)
    fun showDetails(details: String?)

    fun showSkeleton()
    fun hideSkeleton()
}
