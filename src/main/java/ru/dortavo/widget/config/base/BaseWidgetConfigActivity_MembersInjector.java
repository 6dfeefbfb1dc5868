/*
 * Dagger members injector that fills the presenter, cookie store and WebSocket client fields of a
 * BaseWidgetConfigActivity. injectMembers takes one value from each provider, in field order, and
 * passes it to the matching static setter. The static setters can also be used alone to set a
 * single field. They write the fields directly, so those fields must be visible from this package.
 */
package ru.dortavo.widget.config.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.components.mosby3.mvp.MvpPresenter;
import ru.dortavo.components.mosby3.mvp.MvpView;
import ru.dortavo.components.network.websocket.WebSocketClient;

public final class BaseWidgetConfigActivity_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<BaseWidgetConfigActivity<V, P>> {
  private final Provider<P> mPresenterProvider;

  private final Provider<ICookies> localStorageProvider;

  private final Provider<WebSocketClient> webSocketClientProvider;

  public BaseWidgetConfigActivity_MembersInjector(
      Provider<P> mPresenterProvider,
      Provider<ICookies> localStorageProvider,
      Provider<WebSocketClient> webSocketClientProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.localStorageProvider = localStorageProvider;
    this.webSocketClientProvider = webSocketClientProvider;
  }

  @Override
  public void injectMembers(BaseWidgetConfigActivity<V, P> instance) {
    // Each provider is asked once per injection, so whether two activities share an instance
    // depends on how each provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectWebSocketClient(instance, webSocketClientProvider.get());
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectMPresenter(
      BaseWidgetConfigActivity<V, P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectLocalStorage(
      BaseWidgetConfigActivity<V, P> instance, ICookies localStorage) {
    instance.localStorage = localStorage;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectWebSocketClient(
      BaseWidgetConfigActivity<V, P> instance, WebSocketClient webSocketClient) {
    instance.webSocketClient = webSocketClient;
  }
}
