/*
 * Ties the autopayment presenter contract to AutoPaymentView through the MVP base.
 */
package ru.dortavo.screen.autopayment.main

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IAutoPaymentPresenter : MvpPresenter<AutoPaymentView>
