/*
 * Derives the X509TrustManager from a TLSProvider via NetworkModule.trustManager. The result is
 * one of the three inputs the web-socket OkHttpClient factory asks for. The TLSProvider is read
 * from its provider on every get(), and nothing is stored between calls.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.X509TrustManager;

import ru.dortavo.components.network.TLSProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_TrustManagerFactory implements Provider<X509TrustManager> {
  private final NetworkModule module;

  private final javax.inject.Provider<TLSProvider> tlsProvider;

  public NetworkModule_TrustManagerFactory(NetworkModule module,
      javax.inject.Provider<TLSProvider> tlsProvider) {
    this.module = module;
    this.tlsProvider = tlsProvider;
  }

  @Override
  public X509TrustManager get() {
    return trustManager(module, tlsProvider.get());
  }

  public static NetworkModule_TrustManagerFactory create(NetworkModule module,
      javax.inject.Provider<TLSProvider> tlsProvider) {
    return new NetworkModule_TrustManagerFactory(module, tlsProvider);
  }

  public static X509TrustManager trustManager(NetworkModule instance, TLSProvider tlsProvider) {
    // Throws rather than returning a null trust manager to the caller.
    return Preconditions.checkNotNullFromProvides(instance.trustManager(tlsProvider));
  }
}
