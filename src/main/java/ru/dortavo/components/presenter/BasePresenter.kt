package ru.dortavo.components.presenter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.dortavo.components.mosby3.mvp.MvpBasePresenter
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.screen.routing.MTSRouter

/**
 * Base presenter
 *
 * @property viewDisposables composite disposable for rx-subscriptions respected to View state
 * @property dataDisposables composite disposable for rx-subscriptions respected to Data state
 */
abstract class BasePresenter<V : MvpView> : MvpBasePresenter<V>() {

  /**
   * Cleared on detach and disposed on destroy, like dataDisposables. subscribeView does not add to
   * either, so callers must add the returned Disposable themselves.
   */
  protected val viewDisposables = CompositeDisposable()
  protected val dataDisposables = CompositeDisposable()

  //region Subscription
  protected fun <T : Any> Observable<T>.subscribeView(
    onNext: V.(T) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe { data -> ifViewAttached { view -> view.onNext(data) } }

  protected fun <T : Any> Observable<T>.subscribeView(
    onNext: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe(
      { data -> ifViewAttached { view -> view.onNext(data) } },
      { error -> ifViewAttached { view -> view.onError(error) } }
    )

  /**
   * The one-argument overloads pass no error handler, so an error goes to RxJavaPlugins' global
   * handler instead of the view.
   */
  protected fun <T : Any> Single<T>.subscribeView(
    onNext: V.(T) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe { data -> ifViewAttached { view -> view.onNext(data) } }

  protected fun <T : Any> Single<T>.subscribeView(
    onNext: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe(
      { data -> ifViewAttached { view -> view.onNext(data) } },
      { error -> ifViewAttached { view -> view.onError(error) } }
    )

  protected fun Completable.subscribeView(
    onNext: V.() -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe(
      { ifViewAttached { view -> view.onNext() } },
      { error -> ifViewAttached { view -> view.onError(error) } }
    )
  //endregion

  //region Lifecycle callbacks
  protected fun <T : Any> Observable<T>.doOnSubscribeView(onNext: V.() -> Unit): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { ifViewAttached { view -> view.onNext() } }

  /**
   * As in every doOnSubscribeView variant, observeOn moves only emissions, so this callback runs
   * on the subscribing thread, not necessarily the main thread.
   */
  protected fun <T : Any> Single<T>.doOnSubscribeView(onNext: V.() -> Unit): Single<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { ifViewAttached { view -> view.onNext() } }

  protected fun Completable.doOnSubscribeView(onNext: V.() -> Unit): Completable =
    observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { ifViewAttached { view -> view.onNext() } }

  /**
   * doOnTerminate runs before onComplete or onError reaches downstream. The Single and Completable
   * variants use doAfterTerminate, which runs after.
   */
  protected fun <T : Any> Observable<T>.doOnTerminateView(onNext: V.() -> Unit): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doOnTerminate { ifViewAttached { view -> view.onNext() } }

  protected fun <T : Any> Single<T>.doAfterTerminateView(onNext: V.() -> Unit): Single<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doAfterTerminate { ifViewAttached { view -> view.onNext() } }

  protected fun Completable.doAfterTerminateView(onNext: V.() -> Unit): Completable =
    observeOn(AndroidSchedulers.mainThread())
      .doAfterTerminate { ifViewAttached { view -> view.onNext() } }
  //endregion

  /**
   * Detach-attach View lifecycle
   */
  override fun detachView() {
    // clear() keeps the composites usable, so subscriptions added after the view reattaches still
    // work.
    viewDisposables.clear()
    dataDisposables.clear()
    super.detachView()
  }

  /**
   * View destroyed lifecycle callback
   */
  override fun destroy() {
    // After dispose(), anything added to either composite is disposed at once, so the presenter
    // cannot resubscribe.
    viewDisposables.dispose()
    dataDisposables.dispose()
    super.destroy()
  }

  /**
   * Leaves the current screen through the router
   */
  fun MTSRouter.exit() {
    exitScreen()
  }

  companion object
}
