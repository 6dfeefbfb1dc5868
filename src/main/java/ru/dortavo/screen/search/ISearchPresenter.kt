/*
 * Presenter contract for the search screen, bound to SearchView.
 */
package ru.dortavo.screen.search

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface ISearchPresenter : MvpPresenter<SearchView>
