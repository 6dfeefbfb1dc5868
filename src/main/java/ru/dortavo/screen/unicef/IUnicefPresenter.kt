/*
 * Presenter contract for the donation screen, typed to drive UnicefView.
 */
package ru.dortavo.screen.unicef

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IUnicefPresenter : MvpPresenter<UnicefView>
