/*
 * Builds PromotionsInteractorLegacy objects for the dependency-injection graph from three injected
 * providers. The instance form holds the providers. On each get(), it pulls one storage provider,
 * one promotions repository and one ISasmaRepository, then hands them to newInstance. The static
 * create builds that holder, while newInstance takes ready objects instead of providers, so
 * callers that already hold the values can use it directly.
 */
package ru.dortavo.screen.promotions.domain;

import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.ISasmaRepository;
import ru.dortavo.screen.promotions.repository.IPromotionsRepositoryLegacy;

public final class PromotionsInteractorLegacy_Factory implements Provider<PromotionsInteractorLegacy> {
  /**
   * Supplier of the storage dependency, queried anew on every get(), so whether instances are
   * shared depends on how this provider behaves.
   */
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<IPromotionsRepositoryLegacy> repoProvider;

  private final javax.inject.Provider<ISasmaRepository> sasmaRepoProvider;

  public PromotionsInteractorLegacy_Factory(javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IPromotionsRepositoryLegacy> repoProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepoProvider) {
    this.storageProvider = storageProvider;
    this.repoProvider = repoProvider;
    this.sasmaRepoProvider = sasmaRepoProvider;
  }

  @Override
  public PromotionsInteractorLegacy get() {
    // Java evaluates arguments left to right, so storage is resolved before the two repositories;
    // every call constructs a new interactor.
    return newInstance(storageProvider.get(), repoProvider.get(), sasmaRepoProvider.get());
  }

  public static PromotionsInteractorLegacy_Factory create(
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IPromotionsRepositoryLegacy> repoProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepoProvider) {
    return new PromotionsInteractorLegacy_Factory(storageProvider, repoProvider, sasmaRepoProvider);
  }

  public static PromotionsInteractorLegacy newInstance(IStorageProvider storageProvider,
      IPromotionsRepositoryLegacy repoProvider, ISasmaRepository sasmaRepoProvider) {
    return new PromotionsInteractorLegacy(storageProvider, repoProvider, sasmaRepoProvider);
  }
}
