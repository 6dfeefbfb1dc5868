/*
 * Passes a ready notification model straight to the view's showNotification.
 */
package ru.dortavo.screen.home

object RefreshShowNotification : (HomeView, NotificationViewModel) -> Unit {
    override fun invoke(view: HomeView, model: NotificationViewModel) {
        view.showNotification(model)
    }
}
