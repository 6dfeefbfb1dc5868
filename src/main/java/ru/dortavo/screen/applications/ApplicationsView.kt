/*
 * Screen contract: loadData receives the items, and the showViews flags default to false so
 * callers name only the areas to show.
 */
package ru.dortavo.screen.applications

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataApplicationModel

interface ApplicationsView : MvpView {

    fun loadData(data: List<DataApplicationModel>)
    fun showViews(showSkeleton: Boolean = false, showError: Boolean = false, showApps: Boolean = false)

}
