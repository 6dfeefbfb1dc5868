/*
 * Actions the accounts view triggers on its presenter: loading, refreshing, adding, editing,
 * deleting or switching to an account.
 */
package ru.dortavo.screen.accounts

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IAccountsPresenter : MvpPresenter<AccountsView> {
    fun fetchAccounts()
    fun close()
    fun addAccount()
    fun deleteAccount(item: AccountViewModel)
    fun profileClick(item: AccountViewModel)
    fun deleteClick(item: AccountViewModel)
    fun editClick(item: AccountViewModel)
    fun infoClick(item: AccountErrorsEnum)
    fun refresh()
}
