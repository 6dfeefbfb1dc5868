/*
 * Shows the timeout dialog only when the error message is exactly "timeout"; any other message,
 * null included, shows the generic error dialog.
 */
package ru.dortavo.screen.home

object OpenCounterOnError : (HomeView, Throwable)-> Unit {
    override fun invoke(view: HomeView, thr: Throwable) {
        if (thr.message == "timeout")
            view.showTimeoutDialog()
        else
            view.showErrorElseDialog()
    }
}
