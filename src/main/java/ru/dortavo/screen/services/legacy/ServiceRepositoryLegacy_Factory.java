/*
 * Supplies ServiceRepositoryLegacy objects, each wrapping an ApiClient from an injected provider.
 */
package ru.dortavo.screen.services.legacy;

import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;

public final class ServiceRepositoryLegacy_Factory implements Provider<ServiceRepositoryLegacy> {
  private final javax.inject.Provider<ApiClient> belApiProvider;

  public ServiceRepositoryLegacy_Factory(javax.inject.Provider<ApiClient> belApiProvider) {
    this.belApiProvider = belApiProvider;
  }

  @Override
  public ServiceRepositoryLegacy get() {
    // Resolves the client and builds a new repository on every call.
    return newInstance(belApiProvider.get());
  }

  public static ServiceRepositoryLegacy_Factory create(javax.inject.Provider<ApiClient> belApiProvider) {
    return new ServiceRepositoryLegacy_Factory(belApiProvider);
  }

  public static ServiceRepositoryLegacy newInstance(ApiClient belApiProvider) {
    // Skips the provider so callers that hold an ApiClient can construct the repository directly.
    return new ServiceRepositoryLegacy(belApiProvider);
  }
}
