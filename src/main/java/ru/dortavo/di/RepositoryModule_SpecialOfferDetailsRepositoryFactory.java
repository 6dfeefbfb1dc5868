/*
 * Supplies the repository typed IForYouDetailsReposiroty, obtained from
 * RepositoryModule.specialOfferDetailsRepository with an ApiClient. The factory keeps the module
 * and the ApiClient provider. Each get resolves the client again and calls the static
 * specialOfferDetailsRepository, which turns a null module result into a NullPointerException.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IForYouDetailsReposiroty;

public final class RepositoryModule_SpecialOfferDetailsRepositoryFactory implements Provider<IForYouDetailsReposiroty> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_SpecialOfferDetailsRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IForYouDetailsReposiroty get() {
    return specialOfferDetailsRepository(module, apiProvider.get());
  }

  public static RepositoryModule_SpecialOfferDetailsRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    // Only stores its arguments; the ApiClient is not requested until get runs.
    return new RepositoryModule_SpecialOfferDetailsRepositoryFactory(module, apiProvider);
  }

  public static IForYouDetailsReposiroty specialOfferDetailsRepository(RepositoryModule module,
      ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.specialOfferDetailsRepository(api));
  }
}
