/*
 * Binds the presenter contract to the wrong-payment transfer view type.
 */
package ru.dortavo.screen.wrongpaymenttransfer

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IWrongPaymentTransferPresenter : MvpPresenter<WrongPaymentTransferView>
