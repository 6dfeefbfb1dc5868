/*
 * View contract: click streams the presenter subscribes to, plus rendering, link opening and
 * success display.
 */
package ru.dortavo.screen.bonuses.details

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataBonusInfo

interface IBonusDetailsView : MvpView {
    /**
     * Defaults describe the normal loaded screen, so callers pass only the flags that differ, as
     * the presenter does with isLoading or isError.
     */
    fun showView(
        isLoading: Boolean = false,
        isError: Boolean = false,
        isActivating: Boolean = false,
        isAvailable: Boolean = true,
        isBonusProgramMember: Boolean = true
    )

    fun renderData(data: DataBonusInfo)
    fun backClicks(): Observable<Unit>
    fun refreshClicks(): Observable<Unit>
    fun btnGetBonusClicks(): Observable<Unit>
    fun btnLinkClicks(): Observable<Unit>
    fun openLink(link: String)
    fun showSuccess()
}
