/*
 * Supplies an IForYouDetailsInteractor from InteractorModule.specialOfferDetailsInteractor, using
 * an IForYouDetailsReposiroty and a storage provider that are resolved from their providers each
 * time get() is called.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IForYouDetailsReposiroty;
import ru.dortavo.screen.foryouDetails.IForYouDetailsInteractor;

public final class InteractorModule_SpecialOfferDetailsInteractorFactory implements Provider {
  private final InteractorModule module;
  /**
   * Supplies the details repository passed first to the module method.
   */
  private final javax.inject.Provider<IForYouDetailsReposiroty> repositoryProvider;
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public InteractorModule_SpecialOfferDetailsInteractorFactory(InteractorModule module,
      javax.inject.Provider<IForYouDetailsReposiroty> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IForYouDetailsInteractor get() {
    // Both providers are read on every call, so this factory keeps no interactor of its own
    // between calls.
    return specialOfferDetailsInteractor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static InteractorModule_SpecialOfferDetailsInteractorFactory create(InteractorModule module,
      javax.inject.Provider<IForYouDetailsReposiroty> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    // Static shortcut for the constructor.
    return new InteractorModule_SpecialOfferDetailsInteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IForYouDetailsInteractor specialOfferDetailsInteractor(
      InteractorModule instance, IForYouDetailsReposiroty repository,
      IStorageProvider storageProvider) {
    // The module's return value goes through checkNotNullFromProvides, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.specialOfferDetailsInteractor(repository, storageProvider));
  }
}
