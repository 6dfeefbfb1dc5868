/*
 * Supplies an INumberAgreementsInteractor that NumberAgreementsModule.interactor assembles from
 * three dependencies: a tariff-details repository, a storage provider and a second repository held
 * in sasmaRepositoryProvider. get() resolves all three from their providers and delegates to the
 * static interactor method, which null-checks the module's result.
 */
package ru.dortavo.screen.numberAgreemens.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.ISasmaRepository;
import ru.dortavo.repository.ITariffDetailsRepository;
import ru.dortavo.screen.numberAgreemens.INumberAgreementsInteractor;

public final class NumberAgreementsModule_InteractorFactory implements Provider<INumberAgreementsInteractor> {
  private final NumberAgreementsModule module;

  private final javax.inject.Provider<ITariffDetailsRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider;

  public NumberAgreementsModule_InteractorFactory(NumberAgreementsModule module,
      javax.inject.Provider<ITariffDetailsRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.sasmaRepositoryProvider = sasmaRepositoryProvider;
  }

  @Override
  public INumberAgreementsInteractor get() {
    // All three providers are asked on every call, left to right, before the module method runs,
    // and none of their results are kept in this object.
    return interactor(module, repositoryProvider.get(), storageProvider.get(), sasmaRepositoryProvider.get());
  }

  public static NumberAgreementsModule_InteractorFactory create(NumberAgreementsModule module,
      javax.inject.Provider<ITariffDetailsRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider) {
    return new NumberAgreementsModule_InteractorFactory(module, repositoryProvider, storageProvider, sasmaRepositoryProvider);
  }

  public static INumberAgreementsInteractor interactor(NumberAgreementsModule instance,
      ITariffDetailsRepository repository, IStorageProvider storageProvider,
      ISasmaRepository sasmaRepository) {
    // Argument order must match the module method's parameters: repository, then storage, then the
    // sasma repository. A null interactor from the module ends in NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storageProvider, sasmaRepository));
  }
}
