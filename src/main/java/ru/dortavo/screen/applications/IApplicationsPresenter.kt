/*
 * Presenter contract for the applications screen: navigate back or reload the list.
 */
package ru.dortavo.screen.applications

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IApplicationsPresenter : MvpPresenter<ApplicationsView> {

    fun back()
    fun refresh()
}
