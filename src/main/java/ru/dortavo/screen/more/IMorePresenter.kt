/*
 * Presenter contract for the more screen, bound to the MoreView type.
 */
package ru.dortavo.screen.more

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IMorePresenter : MvpPresenter<MoreView>
