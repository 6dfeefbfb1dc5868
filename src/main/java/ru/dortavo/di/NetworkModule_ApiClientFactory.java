/*
 * Produces the ApiClient by calling NetworkModule.apiClient() with cookie storage, a
 * NetworkInfoProvider and the BelApi interface. Each input comes from its own stored provider.
 * get() resolves them in that order, and the static apiClient() applies the null check.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.components.network.info.NetworkInfoProvider;
import ru.dortavo.network.ApiClient;
import ru.dortavo.network.BelApi;

public final class NetworkModule_ApiClientFactory implements Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<ICookies> cookiesProvider;

  private final javax.inject.Provider<NetworkInfoProvider> networkInfoProvider;

  /**
   * Supplies the BelApi type that the api factory builds from a Retrofit instance.
   */
  private final javax.inject.Provider<BelApi> apiProvider;

  public NetworkModule_ApiClientFactory(NetworkModule module, javax.inject.Provider<ICookies> cookiesProvider,
      javax.inject.Provider<NetworkInfoProvider> networkInfoProvider, javax.inject.Provider<BelApi> apiProvider) {
    this.module = module;
    this.cookiesProvider = cookiesProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiClient get() {
    // All three providers are queried again on every call, cookies first; if one throws, the later
    // ones are not queried and the module is not called.
    return apiClient(module, cookiesProvider.get(), networkInfoProvider.get(), apiProvider.get());
  }

  public static NetworkModule_ApiClientFactory create(NetworkModule module,
      javax.inject.Provider<ICookies> cookiesProvider, javax.inject.Provider<NetworkInfoProvider> networkInfoProvider,
      javax.inject.Provider<BelApi> apiProvider) {
    return new NetworkModule_ApiClientFactory(module, cookiesProvider, networkInfoProvider, apiProvider);
  }

  public static ApiClient apiClient(NetworkModule instance, ICookies cookies,
      NetworkInfoProvider networkInfo, BelApi api) {
    return Preconditions.checkNotNullFromProvides(instance.apiClient(cookies, networkInfo, api));
  }
}
