/*
 * Supplies an IAuthUserStateUseCase assembled by AppModule.authUserStateUseCase from four
 * collaborators: the ApiClient, the storage provider, the router and the broadcast provider. Each
 * is held as an injected provider and resolved only when get runs, so creating the factory builds
 * none of them. get and the static authUserStateUseCase end in the same module call, which is
 * guarded against a null result.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.network.ApiClient;

public final class AppModule_AuthUserStateUseCaseFactory implements Provider<IAuthUserStateUseCase> {
  private final AppModule module;

  /**
   * Providers are stored instead of resolved values, so each get asks them again; whether that
   * yields fresh objects depends on how they are bound.
   */
  private final javax.inject.Provider<ApiClient> apiClientProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  private final javax.inject.Provider<IBroadcastProvider> broadcastProvider;

  public AppModule_AuthUserStateUseCaseFactory(AppModule module,
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
    this.routerProvider = routerProvider;
    this.broadcastProvider = broadcastProvider;
  }

  @Override
  public IAuthUserStateUseCase get() {
    // The four providers are queried in argument order (API client, storage, router, broadcast)
    // before the module method runs.
    return authUserStateUseCase(module, apiClientProvider.get(), storageProvider.get(), routerProvider.get(), broadcastProvider.get());
  }

  public static AppModule_AuthUserStateUseCaseFactory create(AppModule module,
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider) {
    return new AppModule_AuthUserStateUseCaseFactory(module, apiClientProvider, storageProvider, routerProvider, broadcastProvider);
  }

  public static IAuthUserStateUseCase authUserStateUseCase(AppModule module,
      ApiClient apiClient, IStorageProvider storageProvider, MTSRouter router,
      IBroadcastProvider broadcastProvider) {
    return Preconditions.checkNotNullFromProvides(module.authUserStateUseCase(apiClient, storageProvider, router, broadcastProvider));
  }
}
