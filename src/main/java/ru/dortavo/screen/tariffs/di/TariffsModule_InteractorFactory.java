/*
 * Supplies the tariffs screen interactor by calling TariffsModule.interactor with a tariffs
 * repository, an image repository and a storage provider taken from the three injected providers.
 * create builds the factory from the module and those providers. Each get call then resolves all
 * three dependencies and goes through the static interactor method, which callers that already
 * hold the arguments can also use directly. If the module method returns null, Preconditions
 * throws an exception instead of passing the null on.
 */
package ru.dortavo.screen.tariffs.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.ITariffsRepository;
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewInteractor;

public final class TariffsModule_InteractorFactory implements Provider<ITariffsNewInteractor> {
  private final TariffsModule module;

  private final javax.inject.Provider<ITariffsRepository> repositoryProvider;

  private final javax.inject.Provider<IImageRepository> imageProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public TariffsModule_InteractorFactory(
      TariffsModule module,
      javax.inject.Provider<ITariffsRepository> repositoryProvider,
      javax.inject.Provider<IImageRepository> imageProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.imageProvider = imageProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ITariffsNewInteractor get() {
    // Nothing is cached here, so every call asks each provider again and runs the module method
    // again.
    return interactor(module, repositoryProvider.get(), imageProvider.get(), storageProvider.get());
  }

  public static TariffsModule_InteractorFactory create(
      TariffsModule module,
      javax.inject.Provider<ITariffsRepository> repositoryProvider,
      javax.inject.Provider<IImageRepository> imageProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new TariffsModule_InteractorFactory(module, repositoryProvider, imageProvider,
        storageProvider);
  }

  public static ITariffsNewInteractor interactor(TariffsModule instance,
      ITariffsRepository repository, IImageRepository imageRepository,
      IStorageProvider storageProvider) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, imageRepository, storageProvider));
  }
}
