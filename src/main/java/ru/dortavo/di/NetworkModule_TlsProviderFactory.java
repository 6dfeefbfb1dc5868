/*
 * Creates the TLSProvider from an Android Context through NetworkModule.tlsProvider. Its output is
 * the input of the socket-factory and trust-manager factories in this package. Each get() resolves
 * the Context and calls the module method again.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.network.TLSProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_TlsProviderFactory implements Provider<TLSProvider> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> cProvider;

  public NetworkModule_TlsProviderFactory(NetworkModule module, javax.inject.Provider<Context> cProvider) {
    this.module = module;
    this.cProvider = cProvider;
  }

  @Override
  public TLSProvider get() {
    return tlsProvider(module, cProvider.get());
  }

  public static NetworkModule_TlsProviderFactory create(NetworkModule module,
      javax.inject.Provider<Context> cProvider) {
    return new NetworkModule_TlsProviderFactory(module, cProvider);
  }

  public static TLSProvider tlsProvider(NetworkModule instance, Context c) {
    // The Context is passed straight through, and a null TLSProvider from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.tlsProvider(c));
  }
}
