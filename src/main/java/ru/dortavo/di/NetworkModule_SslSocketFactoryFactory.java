/*
 * Turns a TLSProvider into an SSLSocketFactory by calling NetworkModule.sslSocketFactory. That
 * socket factory is one of the inputs the web-socket client factory in this package takes. The
 * TLSProvider is fetched from its provider on each get(), and no socket factory is cached here.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.SSLSocketFactory;

import ru.dortavo.components.network.TLSProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_SslSocketFactoryFactory implements Provider<SSLSocketFactory> {
  private final NetworkModule module;

  private final javax.inject.Provider<TLSProvider> tlsProvider;

  public NetworkModule_SslSocketFactoryFactory(NetworkModule module,
      javax.inject.Provider<TLSProvider> tlsProvider) {
    this.module = module;
    this.tlsProvider = tlsProvider;
  }

  @Override
  public SSLSocketFactory get() {
    return sslSocketFactory(module, tlsProvider.get());
  }

  public static NetworkModule_SslSocketFactoryFactory create(NetworkModule module,
      javax.inject.Provider<TLSProvider> tlsProvider) {
    return new NetworkModule_SslSocketFactoryFactory(module, tlsProvider);
  }

  public static SSLSocketFactory sslSocketFactory(NetworkModule instance, TLSProvider tlsProvider) {
    // A null socket factory from the module raises an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.sslSocketFactory(tlsProvider));
  }
}
