/*
 * Presenter type that binds the MVP presenter contract to OpenInternetView.
 */
package ru.dortavo.screen.counters.openInet

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IOpenInternetPresenter : MvpPresenter<OpenInternetView>
