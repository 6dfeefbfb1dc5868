/*
 * Presenter type binding MvpPresenter to AccountAddView, implemented by AccountAddPresenter.
 */
package ru.dortavo.screen.accountadd

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IAccountAddPresenter : MvpPresenter<AccountAddView>
