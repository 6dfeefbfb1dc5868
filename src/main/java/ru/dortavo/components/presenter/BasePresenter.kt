/*
 * Base presenter that bridges RxJava streams to an MVP view: each helper moves emissions to the
 * Android main thread and hands the view to the callback through ifViewAttached. The subscribeView
 * family ends a chain and returns its Disposable without storing it, while the doOn…View family
 * inserts a side effect and returns the chain for further composition. The two composites are for
 * subscriptions the subclass registers itself; detachView empties them so the presenter can be
 * attached again, and destroy closes them for good.
 */
package ru.dortavo.components.presenter

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import ru.dortavo.components.mosby3.mvp.MvpBasePresenter
import ru.dortavo.components.mosby3.mvp.MvpBasePresenter.ViewAction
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
   * Holds subscriptions that only matter while a view is attached; subclasses add to it
   * themselves, because no helper here does.
   */
  protected val viewDisposables = CompositeDisposable()
  /**
   * Kept separate from viewDisposables so callers can group data loads apart, although detachView
   * and destroy currently treat both the same.
   */
  protected val dataDisposables = CompositeDisposable()

  //region Subscription
  protected fun <T : Any> Observable<T>.subscribeView(
    onNext: V.(T) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe { data -> ifViewAttached { view -> view.onNext(data) } }

  /**
   * The error callback also goes through ifViewAttached; the single-callback forms above pass no
   * onError, so RxJava 2 routes their failures to the global RxJavaPlugins error handler.
   */
  protected fun <T : Any> Observable<T>.subscribeView(
    onNext: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe(
      { data -> ifViewAttached { view -> view.onNext(data) } },
      { error -> ifViewAttached { view -> view.onError(error) } }
    )

  /**
   * Wraps onSuccess so the view, not the presenter, is the receiver, letting callers write `{ data
   * -> showData(data) }`.
   */
  protected fun <T : Any> Single<T>.subscribeView(
    onSuccess: V.(T) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe { data -> ifViewAttached { view -> view.onSuccess(data) } }

  protected fun <T : Any> Single<T>.subscribeView(
    onSuccess: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe(
      { data -> ifViewAttached { view -> view.onSuccess(data) } },
      { error -> ifViewAttached { view -> view.onError(error) } }
    )

  /**
   * The same with the view passed as the first argument: `{ view, data -> }`.
   */
  protected fun <T : Any> Single<T>.subscribeView(
    onSuccess: BiConsumer<V, T>,
    onError: BiConsumer<V, Throwable>
  ): Disposable = subscribeView({ data -> onSuccess.accept(this, data) }, { error -> onError.accept(this, error) })

  /**
   * For Completable there is no value, so the view callback takes only the view as receiver.
   */
  protected fun Completable.subscribeView(
    onSuccess: V.() -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe { ifViewAttached { view -> view.onSuccess() } }

  protected fun Completable.subscribeView(
    onSuccess: V.() -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = observeOn(AndroidSchedulers.mainThread())
    .subscribe(
      { ifViewAttached { view -> view.onSuccess() } },
      { error -> ifViewAttached { view -> view.onError(error) } }
    )

  /**
   * Adapts ViewAction and BiConsumer to the receiver-lambda overload above; `this` inside each
   * lambda is the attached view.
   */
  protected fun Completable.subscribeView(
    onSuccess: ViewAction<V>,
    onError: BiConsumer<V, Throwable>
  ): Disposable = subscribeView({ onSuccess.run(this) }, { error -> onError.accept(this, error) })

  /**
   * Plain forms: subscribeView(source, ...) is the same as source.subscribeView(...).
   */
  protected fun <T : Any> subscribeView(source: ObservableSource<T>, onNext: V.(T) -> Unit): Disposable =
    Observable.wrap(source).subscribeView(onNext)

  /**
   * Observable.wrap lets any ObservableSource, such as a Subject or a plain interface
   * implementation, reuse the extension helpers.
   */
  protected fun <T : Any> subscribeView(
    source: ObservableSource<T>,
    onNext: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = Observable.wrap(source).subscribeView(onNext, onError)

  protected fun <T : Any> subscribeView(source: ObservableSource<T>, onNext: BiConsumer<V, T>): Disposable =
    Observable.wrap(source).subscribeView { data -> onNext.accept(this, data) }

  protected fun <T : Any> subscribeView(
    source: ObservableSource<T>,
    onNext: BiConsumer<V, T>,
    onError: BiConsumer<V, Throwable>
  ): Disposable = Observable.wrap(source).subscribeView({ data -> onNext.accept(this, data) }, { error -> onError.accept(this, error) })

  protected fun <T : Any> subscribeView(source: SingleSource<T>, onSuccess: V.(T) -> Unit): Disposable =
    Single.wrap(source).subscribeView(onSuccess)

  protected fun <T : Any> subscribeView(
    source: SingleSource<T>,
    onSuccess: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = Single.wrap(source).subscribeView(onSuccess, onError)

  protected fun <T : Any> subscribeView(source: SingleSource<T>, onSuccess: BiConsumer<V, T>): Disposable =
    Single.wrap(source).subscribeView { data -> onSuccess.accept(this, data) }

  /**
   * Resolves to the BiConsumer extension overload, which then converts to the receiver-lambda
   * form.
   */
  protected fun <T : Any> subscribeView(
    source: SingleSource<T>,
    onSuccess: BiConsumer<V, T>,
    onError: BiConsumer<V, Throwable>
  ): Disposable = Single.wrap(source).subscribeView(onSuccess, onError)

  protected fun subscribeView(
    source: CompletableSource,
    onSuccess: V.() -> Unit,
    onError: V.(Throwable) -> Unit
  ): Disposable = Completable.wrap(source).subscribeView(onSuccess, onError)

  protected fun subscribeView(
    source: CompletableSource,
    onSuccess: ViewAction<V>,
    onError: BiConsumer<V, Throwable>
  ): Disposable = Completable.wrap(source).subscribeView(onSuccess, onError)
  //endregion

  //region Lifecycle callbacks
  protected fun <T : Any> Observable<T>.doOnSubscribeView(onNext: V.() -> Unit): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { ifViewAttached { view -> view.onNext() } }

  /**
   * observeOn affects only events after subscription, so the doOnSubscribe action runs on
   * whichever thread calls subscribe, not necessarily the main thread.
   */
  protected fun <T : Any> Single<T>.doOnSubscribeView(onNext: V.() -> Unit): Single<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { ifViewAttached { view -> view.onNext() } }

  protected fun Completable.doOnSubscribeView(onNext: V.() -> Unit): Completable =
    observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { ifViewAttached { view -> view.onNext() } }

  /**
   * Converts ViewAction to the receiver form; no matching Observable overload exists, so
   * Observable callers use the lambda form.
   */
  protected fun <T : Any> Single<T>.doOnSubscribeView(onDo: ViewAction<V>): Single<T> =
    doOnSubscribeView { onDo.run(this) }

  protected fun Completable.doOnSubscribeView(onDo: ViewAction<V>): Completable =
    doOnSubscribeView { onDo.run(this) }

  protected fun <T : Any> doOnSubscribeView(source: ObservableSource<T>, onDo: V.() -> Unit): Observable<T> =
    Observable.wrap(source).doOnSubscribeView(onDo)

  protected fun <T : Any> doOnSubscribeView(source: SingleSource<T>, onDo: V.() -> Unit): Single<T> =
    Single.wrap(source).doOnSubscribeView(onDo)

  /**
   * For Observable this uses doOnTerminate, firing before onComplete or onError reaches the
   * subscriber; the Single and Completable variants fire after it.
   */
  protected fun <T : Any> Observable<T>.doOnTerminateView(onNext: V.() -> Unit): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doOnTerminate { ifViewAttached { view -> view.onNext() } }

  /**
   * doAfterTerminate runs once the subscriber has received success or error, so a hide-progress
   * action follows the data display.
   */
  protected fun <T : Any> Single<T>.doAfterTerminateView(onNext: V.() -> Unit): Single<T> =
    observeOn(AndroidSchedulers.mainThread())
      .doAfterTerminate { ifViewAttached { view -> view.onNext() } }

  protected fun Completable.doAfterTerminateView(onNext: V.() -> Unit): Completable =
    observeOn(AndroidSchedulers.mainThread())
      .doAfterTerminate { ifViewAttached { view -> view.onNext() } }

  protected fun Completable.doAfterTerminateView(onDo: ViewAction<V>): Completable =
    doAfterTerminateView { onDo.run(this) }

  protected fun <T : Any> doOnTerminateView(source: ObservableSource<T>, onDo: V.() -> Unit): Observable<T> =
    Observable.wrap(source).doOnTerminateView(onDo)

  protected fun <T : Any> doAfterTerminateView(source: SingleSource<T>, onDo: V.() -> Unit): Single<T> =
    Single.wrap(source).doAfterTerminateView(onDo)

  protected fun doAfterTerminateView(source: CompletableSource, onDo: V.() -> Unit): Completable =
    Completable.wrap(source).doAfterTerminateView(onDo)
  //endregion

  /**
   * Detach-attach View lifecycle
   */
  override fun detachView() {
    // clear() disposes current subscriptions but leaves the composite usable, so a view attached
    // later can register new ones.
    viewDisposables.clear()
    dataDisposables.clear()
    // Subscriptions are cut before the base class detaches the view, so no pending callback is
    // queued against a view being removed.
    super.detachView()
  }

  /**
   * View destroyed lifecycle callback
   */
  override fun destroy() {
    // dispose() closes the composite permanently; anything added afterwards is disposed at once,
    // so nothing may subscribe after destroy.
    viewDisposables.dispose()
    dataDisposables.dispose()
    super.destroy()
  }

  /**
   * Leaves the current screen through the router
   */
  @JvmName("exitRouter")
  fun MTSRouter.exit() {
    // The member extension form lets subclasses write `router.exit()` inside the presenter's
    // scope.
    exitScreen()
  }

  fun exit(router: MTSRouter) = router.exit()

  companion object
}
