/*
 * Supplies an IPromotionDetailsRepository by handing an ApiClient to
 * RepositoryModule.promoDetailsRepository, failing with a NullPointerException if the module
 * returns null. The instance holds only the module and the ApiClient provider, so each get
 * resolves the client again and rebuilds through the module.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IPromotionDetailsRepository;

public final class RepositoryModule_PromoDetailsRepositoryFactory implements Provider<IPromotionDetailsRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_PromoDetailsRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IPromotionDetailsRepository get() {
    return promoDetailsRepository(module, apiProvider.get());
  }

  public static RepositoryModule_PromoDetailsRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new RepositoryModule_PromoDetailsRepositoryFactory(module, apiProvider);
  }

  /**
   * Static route for callers that already hold an ApiClient.
   */
  public static IPromotionDetailsRepository promoDetailsRepository(RepositoryModule module,
      ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.promoDetailsRepository(api));
  }
}
