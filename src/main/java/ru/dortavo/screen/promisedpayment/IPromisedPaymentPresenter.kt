/*
 * Presenter contract for the promised payment screen, bound to its view.
 */
package ru.dortavo.screen.promisedpayment

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IPromisedPaymentPresenter : MvpPresenter<IPromisedPaymentView>
