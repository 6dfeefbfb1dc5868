/*
 * Supplies an IHomeInteractor built by HomeModule.interactor from eight dependencies: the home
 * repository, storage provider, image repository, ISasmaRepository, rating model, a
 * CompositeReporter, a broadcast provider and the main interactor. The instance made by create
 * stores one provider per dependency and resolves them only when get runs. The static interactor
 * method is for callers that already hold the eight values. Both paths end in the same module call
 * and null check.
 */
package ru.dortavo.screen.home.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.IMainInteractor;
import ru.dortavo.repository.IHomeRepository;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.IRatingModel;
import ru.dortavo.repository.ISasmaRepository;
import ru.dortavo.screen.home.IHomeInteractor;

public final class HomeModule_InteractorFactory implements Provider {
  private final HomeModule module;

  private final javax.inject.Provider<IHomeRepository> repoProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<IImageRepository> imagesRepositoryProvider;

  private final javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider;

  private final javax.inject.Provider<IRatingModel> ratingModelProvider;

  private final javax.inject.Provider<CompositeReporter> reporterProvider;

  /**
   * Provider of the IBroadcastProvider that is passed to the module as its provider argument.
   */
  private final javax.inject.Provider<IBroadcastProvider> providerProvider;

  private final javax.inject.Provider<IMainInteractor> mainInteractorProvider;

  /**
   * The constructor only stores the module and the eight providers and calls none of them, so
   * dependencies are resolved at get time rather than at construction.
   */
  public HomeModule_InteractorFactory(HomeModule module,
      javax.inject.Provider<IHomeRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imagesRepositoryProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider,
      javax.inject.Provider<IRatingModel> ratingModelProvider,
      javax.inject.Provider<CompositeReporter> reporterProvider,
      javax.inject.Provider<IBroadcastProvider> providerProvider,
      javax.inject.Provider<IMainInteractor> mainInteractorProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.sasmaRepositoryProvider = sasmaRepositoryProvider;
    this.ratingModelProvider = ratingModelProvider;
    this.reporterProvider = reporterProvider;
    this.providerProvider = providerProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public IHomeInteractor get() {
    // All eight providers are asked in the module's parameter order, one after another, on every
    // get. If any lookup throws, the module method is not called and nothing is built.
    return interactor(module, repoProvider.get(), storageProvider.get(), imagesRepositoryProvider.get(), sasmaRepositoryProvider.get(), ratingModelProvider.get(), reporterProvider.get(), providerProvider.get(), mainInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static HomeModule_InteractorFactory create(HomeModule module,
      javax.inject.Provider<IHomeRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imagesRepositoryProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider,
      javax.inject.Provider<IRatingModel> ratingModelProvider,
      javax.inject.Provider<CompositeReporter> reporterProvider,
      javax.inject.Provider<IBroadcastProvider> providerProvider,
      javax.inject.Provider<IMainInteractor> mainInteractorProvider) {
    return new HomeModule_InteractorFactory(module, repoProvider, storageProvider, imagesRepositoryProvider, sasmaRepositoryProvider, ratingModelProvider, reporterProvider, providerProvider, mainInteractorProvider);
  }

  public static IHomeInteractor interactor(HomeModule instance, IHomeRepository repo,
      IStorageProvider storageProvider, IImageRepository imagesRepository,
      ISasmaRepository sasmaRepository, IRatingModel ratingModel, CompositeReporter reporter,
      IBroadcastProvider provider, IMainInteractor mainInteractor) {
    // checkNotNullFromProvides turns a null interactor from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo, storageProvider, imagesRepository, sasmaRepository, ratingModel, reporter, provider, mainInteractor));
  }
}
