/*
 * Supplies an IUpdateTokenUseCase through the module's push-token method using only the storage
 * provider and the ApiClient, unlike the Firebase variant, which also needs a Context and a
 * messaging instance. get resolves both providers on each call and forwards them to the static
 * method below, which rejects a null module result.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.updateTokensUseCases.IUpdateTokenUseCase;
import ru.dortavo.network.ApiClient;

public final class AppModule_ProvideYandexPushTokenFactory implements Provider<IUpdateTokenUseCase> {
  private final AppModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public AppModule_ProvideYandexPushTokenFactory(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IUpdateTokenUseCase get() {
    // Storage is resolved before the API client; if either provider throws, the module is never
    // called.
    return provideYandexPushToken(module, storageProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideYandexPushTokenFactory create(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new AppModule_ProvideYandexPushTokenFactory(module, storageProvider, apiProvider);
  }

  public static IUpdateTokenUseCase provideYandexPushToken(AppModule module,
      IStorageProvider storageProvider, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.provideYandexPushToken(storageProvider, api));
  }
}
