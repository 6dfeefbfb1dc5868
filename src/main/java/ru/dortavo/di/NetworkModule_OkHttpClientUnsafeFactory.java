/*
 * Supplies an OkHttpClient from NetworkModule.okHttpClientUnsafe() on demand. Both get() and the
 * static okHttpClientUnsafe call that module method on every invocation, and a null result is
 * turned into an exception rather than returned.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_OkHttpClientUnsafeFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_OkHttpClientUnsafeFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClientUnsafe(module);
  }

  public static NetworkModule_OkHttpClientUnsafeFactory create(NetworkModule module) {
    return new NetworkModule_OkHttpClientUnsafeFactory(module);
  }

  public static OkHttpClient okHttpClientUnsafe(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClientUnsafe());
  }
}
