/*
 * Supplies an IUriHandler built by AppModule.uriHandler from the storage provider, the router, a
 * ScreenFactory and the ScreenHistoryHolder. Because the factory holds providers instead of
 * values, nothing is built until get runs, and each get asks all four providers again before the
 * module call. The static uriHandler offers the same construction, with the same null check, for
 * callers that already hold the objects.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.deeplink.IUriHandler;
import ru.dortavo.components.screen.ScreenFactory;
import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.screen.routing.ScreenHistoryHolder;
import ru.dortavo.domain.storage.IStorageProvider;

public final class AppModule_UriHandlerFactory implements Provider<IUriHandler> {
  private final AppModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  /**
   * Provider of the ScreenFactory passed third to the module.
   */
  private final javax.inject.Provider<ScreenFactory> sfProvider;

  /**
   * Provider of the ScreenHistoryHolder, passed last and received by the module as
   * screenHistoryHolder.
   */
  private final javax.inject.Provider<ScreenHistoryHolder> historyHolderProvider;

  public AppModule_UriHandlerFactory(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<ScreenFactory> sfProvider,
      javax.inject.Provider<ScreenHistoryHolder> historyHolderProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.routerProvider = routerProvider;
    this.sfProvider = sfProvider;
    this.historyHolderProvider = historyHolderProvider;
  }

  @Override
  public IUriHandler get() {
    // Arguments resolve left to right, so the ScreenFactory and history holder are requested only
    // after storage and router succeed.
    return uriHandler(module, storageProvider.get(), routerProvider.get(), sfProvider.get(), historyHolderProvider.get());
  }

  public static AppModule_UriHandlerFactory create(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<ScreenFactory> sfProvider,
      javax.inject.Provider<ScreenHistoryHolder> historyHolderProvider) {
    return new AppModule_UriHandlerFactory(module, storageProvider, routerProvider, sfProvider, historyHolderProvider);
  }

  public static IUriHandler uriHandler(AppModule module, IStorageProvider storageProvider,
      MTSRouter router, ScreenFactory sf, ScreenHistoryHolder screenHistoryHolder) {
    return Preconditions.checkNotNullFromProvides(module.uriHandler(storageProvider, router, sf, screenHistoryHolder));
  }
}
