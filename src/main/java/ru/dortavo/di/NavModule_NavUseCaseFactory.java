/*
 * Assembles the IInitNavigationUseCase from seven dependencies: storage, URI handler, screen
 * history, MTSRouter, the PincodeMode stream, broadcast provider and auth repository. Each one
 * arrives as a javax.inject.Provider stored at construction. get() resolves all seven and hands
 * them, in the same order, to the static navUseCase(), which calls NavModule.navUseCase() and
 * rejects a null result. The static form also serves callers that already hold the resolved
 * objects.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.components.deeplink.IUriHandler;
import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.screen.routing.ScreenHistoryHolder;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase;
import ru.dortavo.screen.authorize.IAuthRepository;
import ru.dortavo.screen.pincode.PincodeMode;

public final class NavModule_NavUseCaseFactory implements Provider {
  private final NavModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<IUriHandler> uriHandlerProvider;

  private final javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider;

  /**
   * Supplies the MTSRouter wrapper, not the plain Cicerone Router; routerProvider here refers to
   * that wrapper type.
   */
  private final javax.inject.Provider<MTSRouter> routerProvider;

  /**
   * Supplies the Observable<PincodeMode> stream that reaches the module as pinObservable.
   */
  private final javax.inject.Provider<Observable<PincodeMode>> pinObservableProvider;

  private final javax.inject.Provider<IBroadcastProvider> broadcastProvider;

  private final javax.inject.Provider<IAuthRepository> repositoryProvider;

  /**
   * Only stores the module and the providers; no provider is queried until get() runs, so building
   * the factory does not need the dependencies to be ready yet.
   */
  public NavModule_NavUseCaseFactory(NavModule module, javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IUriHandler> uriHandlerProvider,
      javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider, javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<Observable<PincodeMode>> pinObservableProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider,
      javax.inject.Provider<IAuthRepository> repositoryProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.uriHandlerProvider = uriHandlerProvider;
    this.screenHistoryHolderProvider = screenHistoryHolderProvider;
    this.routerProvider = routerProvider;
    this.pinObservableProvider = pinObservableProvider;
    this.broadcastProvider = broadcastProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IInitNavigationUseCase get() {
    // Java evaluates arguments left to right, so the seven providers are queried in the listed
    // order, storage first and repository last, on every call. If one of them throws, the ones
    // after it are not queried and NavModule.navUseCase() does not run.
    return navUseCase(module, storageProvider.get(), uriHandlerProvider.get(), screenHistoryHolderProvider.get(), routerProvider.get(), pinObservableProvider.get(), broadcastProvider.get(), repositoryProvider.get());
  }

  public static NavModule_NavUseCaseFactory create(NavModule module,
      javax.inject.Provider<IStorageProvider> storageProvider, javax.inject.Provider<IUriHandler> uriHandlerProvider,
      javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider,
      javax.inject.Provider<MTSRouter> routerProvider, javax.inject.Provider<Observable<PincodeMode>> pinObservableProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider,
      javax.inject.Provider<IAuthRepository> repositoryProvider) {
    return new NavModule_NavUseCaseFactory(module, storageProvider, uriHandlerProvider, screenHistoryHolderProvider, routerProvider, pinObservableProvider, broadcastProvider, repositoryProvider);
  }

  public static IInitNavigationUseCase navUseCase(NavModule instance,
      IStorageProvider storageProvider, IUriHandler uriHandler,
      ScreenHistoryHolder screenHistoryHolder, MTSRouter router,
      Observable<PincodeMode> pinObservable, IBroadcastProvider broadcastProvider,
      IAuthRepository repository) {
    // Passes the arguments through unchanged; a null return from the module becomes a
    // NullPointerException in checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.navUseCase(storageProvider, uriHandler, screenHistoryHolder, router, pinObservable, broadcastProvider, repository));
  }
}
