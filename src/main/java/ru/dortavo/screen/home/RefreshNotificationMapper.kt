/*
 * Maps a data Notification to a NotificationViewModel by copying its title, text and both button
 * titles in that order.
 */
package ru.dortavo.screen.home

import ru.dortavo.data.model.Notification

object RefreshNotificationMapper : (Notification) -> NotificationViewModel {
    override fun invoke(dataNotification: Notification) : NotificationViewModel = dataNotification.run {
        NotificationViewModel(title, text, buttonYesTitle, buttonNoTitle)
    }
}
