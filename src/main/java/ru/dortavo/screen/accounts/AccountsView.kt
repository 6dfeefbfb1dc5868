/*
 * Contract the accounts screen implements: calls that render items, the loading skeleton, edit
 * mode and dialogs, plus event streams the presenter subscribes to on attach.
 */
package ru.dortavo.screen.accounts

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.views.adapters.CompositeItem

interface AccountsView : MvpView {
    fun setContent(items: List<CompositeItem>)
    fun onListLayoutCompleted(): Observable<Boolean>
    fun setSkeletonVisibility(visibility: Boolean)
    fun deleteAccount(index: Int)
    fun refresh(): Observable<Unit>
    fun stateChange(): Observable<Unit>
    fun updateAccount(item: CompositeItem, position: Int)
    fun showEditMode(edit: Boolean)
    fun confirmDeleteAction(item: AccountViewModel)
}
