/*
 * Provides an ITariffDetailsInteractor made from a tariff-details repository, a storage provider,
 * an image repository and an ISasmaRepository. get() pulls all four from their providers and hands
 * them to InteractorModule.provideTariffDetails through the static provideTariffDetails method.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.ISasmaRepository;
import ru.dortavo.repository.ITariffDetailsRepository;
import ru.dortavo.screen.tariffdetails.ITariffDetailsInteractor;

public final class InteractorModule_ProvideTariffDetailsFactory implements Provider {
  private final InteractorModule module;
  private final javax.inject.Provider<ITariffDetailsRepository> repoProvider;
  private final javax.inject.Provider<IStorageProvider> storageProvider;
  /**
   * Supplies the IImageRepository, which the module receives as its third argument.
   */
  private final javax.inject.Provider<IImageRepository> imageProvider;
  private final javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider;

  public InteractorModule_ProvideTariffDetailsFactory(InteractorModule module,
      javax.inject.Provider<ITariffDetailsRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imageProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
    this.imageProvider = imageProvider;
    this.sasmaRepositoryProvider = sasmaRepositoryProvider;
  }

  @Override
  public ITariffDetailsInteractor get() {
    // The four providers are queried on every call in the module's parameter order. Nothing is
    // held between calls, so each call produces whatever the module returns for that fresh set of
    // inputs.
    return provideTariffDetails(module, repoProvider.get(), storageProvider.get(), imageProvider.get(), sasmaRepositoryProvider.get());
  }

  public static InteractorModule_ProvideTariffDetailsFactory create(InteractorModule module,
      javax.inject.Provider<ITariffDetailsRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imageProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider) {
    // Equivalent to calling the constructor with the same five arguments.
    return new InteractorModule_ProvideTariffDetailsFactory(module, repoProvider, storageProvider, imageProvider, sasmaRepositoryProvider);
  }

  public static ITariffDetailsInteractor provideTariffDetails(InteractorModule instance,
      ITariffDetailsRepository repo, IStorageProvider storageProvider, IImageRepository imageProvider, ISasmaRepository sasmaRepository) {
    // A null tariff-details interactor from the module is reported here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTariffDetails(repo, storageProvider, imageProvider, sasmaRepository));
  }
}
