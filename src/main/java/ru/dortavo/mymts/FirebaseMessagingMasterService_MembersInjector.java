/*
 * Sets the storage and API client fields of FirebaseMessagingMasterService from two Dagger
 * providers. injectMembers asks the storage provider first and the API provider second, then
 * passes each result to a static setter that assigns one field directly, so both fields must stay
 * visible to this package.
 */
package ru.dortavo.mymts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.ApiClient;

public final class FirebaseMessagingMasterService_MembersInjector implements MembersInjector<FirebaseMessagingMasterService> {
  private final Provider<IStorageProvider> mStorageProvider;

  private final Provider<ApiClient> apiProvider;

  public FirebaseMessagingMasterService_MembersInjector(Provider<IStorageProvider> mStorageProvider,
      Provider<ApiClient> apiProvider) {
    this.mStorageProvider = mStorageProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(FirebaseMessagingMasterService instance) {
    // Each get runs at injection time, so the service receives whatever the provider yields at
    // that moment.
    injectMStorage(instance, mStorageProvider.get());
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("ru.dortavo.mymts.FirebaseMessagingMasterService.mStorage")
  public static void injectMStorage(FirebaseMessagingMasterService instance,
      IStorageProvider mStorage) {
    instance.mStorage = mStorage;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.FirebaseMessagingMasterService.api")
  public static void injectApi(FirebaseMessagingMasterService instance, ApiClient api) {
    instance.api = api;
  }
}
