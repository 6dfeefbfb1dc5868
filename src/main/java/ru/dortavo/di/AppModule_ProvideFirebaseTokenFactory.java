/*
 * Supplies an IUpdateTokenUseCase from AppModule.provideFirebaseToken, fed by an Android Context,
 * the FirebaseMessaging instance, the storage provider and the ApiClient.
 * AppModule_ProvideYandexPushTokenFactory produces the same IUpdateTokenUseCase type from only
 * storage and the API client; this one also needs the Context and FirebaseMessaging. get resolves
 * all four on each call, and the static provideFirebaseToken accepts them already resolved.
 */
package ru.dortavo.di;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.updateTokensUseCases.IUpdateTokenUseCase;
import ru.dortavo.network.ApiClient;

public final class AppModule_ProvideFirebaseTokenFactory implements Provider<IUpdateTokenUseCase> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * The field name speaks of an instance id, but the provider yields FirebaseMessaging, which is
   * passed as the module's second argument.
   */
  private final javax.inject.Provider<FirebaseMessaging> firebaseInstanceIdProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public AppModule_ProvideFirebaseTokenFactory(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FirebaseMessaging> firebaseInstanceIdProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IUpdateTokenUseCase get() {
    // Context, messaging, storage and API client are resolved in that order on every call, then
    // the module's result is null-checked.
    return provideFirebaseToken(module, contextProvider.get(), firebaseInstanceIdProvider.get(), storageProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideFirebaseTokenFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FirebaseMessaging> firebaseInstanceIdProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new AppModule_ProvideFirebaseTokenFactory(module, contextProvider, firebaseInstanceIdProvider, storageProvider, apiProvider);
  }

  public static IUpdateTokenUseCase provideFirebaseToken(AppModule module, Context context,
      FirebaseMessaging firebaseInstanceId, IStorageProvider storageProvider, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseToken(context, firebaseInstanceId, storageProvider, api));
  }
}
