/*
 * Builds the web-socket OkHttpClient by taking a HostnameVerifier, an SSLSocketFactory and an
 * X509TrustManager from their providers and passing them to NetworkModule.okHttpClientWebSocket.
 * The three providers are stored unresolved and read only inside get(), so each call asks them
 * afresh. The static method does the same work for callers that already hold the three objects.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_OkHttpClientWebSocketFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final javax.inject.Provider<HostnameVerifier> hostnameVerifierProvider;

  private final javax.inject.Provider<SSLSocketFactory> factoryProvider;

  private final javax.inject.Provider<X509TrustManager> trustManagerProvider;

  public NetworkModule_OkHttpClientWebSocketFactory(NetworkModule module,
      javax.inject.Provider<HostnameVerifier> hostnameVerifierProvider,
      javax.inject.Provider<SSLSocketFactory> factoryProvider,
      javax.inject.Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
    this.factoryProvider = factoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: the verifier is fetched first, then the socket
    // factory, then the trust manager. If any of them throws, the module method is never reached.
    return okHttpClientWebSocket(module, hostnameVerifierProvider.get(), factoryProvider.get(), trustManagerProvider.get());
  }

  public static NetworkModule_OkHttpClientWebSocketFactory create(NetworkModule module,
      javax.inject.Provider<HostnameVerifier> hostnameVerifierProvider,
      javax.inject.Provider<SSLSocketFactory> factoryProvider,
      javax.inject.Provider<X509TrustManager> trustManagerProvider) {
    return new NetworkModule_OkHttpClientWebSocketFactory(module, hostnameVerifierProvider, factoryProvider, trustManagerProvider);
  }

  public static OkHttpClient okHttpClientWebSocket(NetworkModule instance,
      HostnameVerifier hostnameVerifier, SSLSocketFactory factory,
      X509TrustManager trustManager) {
    // checkNotNullFromProvides throws instead of letting a null client leave the module.
    return Preconditions.checkNotNullFromProvides(instance.okHttpClientWebSocket(hostnameVerifier, factory, trustManager));
  }
}
