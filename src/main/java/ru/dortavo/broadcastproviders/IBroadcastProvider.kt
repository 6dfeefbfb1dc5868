package ru.dortavo.broadcastproviders

/**
 * Tells the app's home-screen widgets that the user's state changed.
 */
interface IBroadcastProvider {

    /**
     * Asks every widget provider of the app to redraw all of its widgets.
     */
    fun updateAllWidgets()

    /**
     * After the session ended: drops what the widgets stored for the old session and redraws them.
     */
    fun handleLogout()
}
