/*
 * Builds the OkHttpClient through NetworkModule.okHttpClient(), passing a WebSocketInterceptor
 * from interceptorProvider. get() delegates to the static okHttpClient(), which applies the null
 * check.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.dortavo.components.network.websocket.WebSocketInterceptor;

public final class NetworkModule_OkHttpClientFactory implements Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<WebSocketInterceptor> interceptorProvider;

  public NetworkModule_OkHttpClientFactory(NetworkModule module,
      javax.inject.Provider<WebSocketInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved on every get() and no client is cached here, so each call
    // reaches the module again.
    return okHttpClient(module, interceptorProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<WebSocketInterceptor> interceptorProvider) {
    return new NetworkModule_OkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient okHttpClient(NetworkModule instance, WebSocketInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(interceptor));
  }
}
