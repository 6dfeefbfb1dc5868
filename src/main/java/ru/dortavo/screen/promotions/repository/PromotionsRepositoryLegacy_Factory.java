/*
 * Supplies PromotionsRepositoryLegacy instances, each built around an ApiClient taken from an
 * injected provider.
 */
package ru.dortavo.screen.promotions.repository;

import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;

public final class PromotionsRepositoryLegacy_Factory implements Provider<PromotionsRepositoryLegacy> {
  private final javax.inject.Provider<ApiClient> apiProvider;

  public PromotionsRepositoryLegacy_Factory(javax.inject.Provider<ApiClient> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PromotionsRepositoryLegacy get() {
    // Each call fetches the client again and constructs a fresh repository, so this holder itself
    // caches nothing.
    return newInstance(apiProvider.get());
  }

  public static PromotionsRepositoryLegacy_Factory create(javax.inject.Provider<ApiClient> apiProvider) {
    return new PromotionsRepositoryLegacy_Factory(apiProvider);
  }

  /**
   * Direct constructor route for callers that already hold an ApiClient.
   */
  public static PromotionsRepositoryLegacy newInstance(ApiClient apiProvider) {
    return new PromotionsRepositoryLegacy(apiProvider);
  }
}
