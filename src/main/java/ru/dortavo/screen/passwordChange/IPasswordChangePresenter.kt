/*
 * Ties the password-change presenter to the IPasswordChangeView contract through the MVP base
 * interface.
 */
package ru.dortavo.screen.passwordChange

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IPasswordChangePresenter : MvpPresenter<IPasswordChangeView>
