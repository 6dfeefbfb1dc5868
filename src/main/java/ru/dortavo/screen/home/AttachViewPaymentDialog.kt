/*
 * Callable that ignores its Unit argument and tells the view to show the payment dialog.
 */
package ru.dortavo.screen.home

class AttachViewPaymentDialog (private val view: HomeView) : (Unit) -> Unit{

    override fun invoke(unit: Unit) {
        view.showPaymentDialog()
    }
}
