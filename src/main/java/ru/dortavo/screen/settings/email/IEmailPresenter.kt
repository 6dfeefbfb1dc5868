/*
 * Presenter contract for the e-mail screen, bound to IEmailView.
 */
package ru.dortavo.screen.settings.email

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IEmailPresenter : MvpPresenter<IEmailView>
