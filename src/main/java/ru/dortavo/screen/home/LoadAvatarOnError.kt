/*
 * On failure, clears the avatar by passing null to the view.
 */
package ru.dortavo.screen.home

object LoadAvatarOnError : (HomeView, Throwable) -> Unit{
    override fun invoke(view: HomeView, throwable: Throwable) {
        view.showAvatar(null)
    }
}
