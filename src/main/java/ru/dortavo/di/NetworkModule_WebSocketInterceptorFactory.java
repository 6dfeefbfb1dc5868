/*
 * Wraps a WebSocketClient into a WebSocketInterceptor by calling
 * NetworkModule.webSocketInterceptor. The client comes from wmProvider each time get() runs, so
 * the interceptor is built around whatever client that provider returns at that moment. No
 * interceptor is kept between calls.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.network.websocket.WebSocketClient;
import ru.dortavo.components.network.websocket.WebSocketInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_WebSocketInterceptorFactory implements Provider<WebSocketInterceptor> {
  private final NetworkModule module;

  private final javax.inject.Provider<WebSocketClient> wmProvider;

  public NetworkModule_WebSocketInterceptorFactory(NetworkModule module,
      javax.inject.Provider<WebSocketClient> wmProvider) {
    this.module = module;
    this.wmProvider = wmProvider;
  }

  @Override
  public WebSocketInterceptor get() {
    return webSocketInterceptor(module, wmProvider.get());
  }

  public static NetworkModule_WebSocketInterceptorFactory create(NetworkModule module,
      javax.inject.Provider<WebSocketClient> wmProvider) {
    return new NetworkModule_WebSocketInterceptorFactory(module, wmProvider);
  }

  public static WebSocketInterceptor webSocketInterceptor(NetworkModule instance,
      WebSocketClient wm) {
    // A null from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.webSocketInterceptor(wm));
  }
}
