/*
 * Presenter contract tied to InstallmentMainView through the MVP base interface.
 */
package ru.dortavo.screen.account.installment.main

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IInstallmentMainPresenter : MvpPresenter<InstallmentMainView>
