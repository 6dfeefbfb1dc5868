/*
 * Declares attaching and detaching a typed view, and destroying the presenter.
 */
package ru.dortavo.components.mosby3.mvp;

public interface MvpPresenter<V extends MvpView> {

  void attachView(V view);

  void detachView();

  void destroy();

}
