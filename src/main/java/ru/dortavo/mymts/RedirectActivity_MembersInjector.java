/*
 * Fills the storage and API client fields of RedirectActivity from two Dagger providers, storage
 * first. injectMembers calls get on each provider and hands the value to a static setter that
 * writes the field directly, so both fields must stay non-private in this package.
 */
package ru.dortavo.mymts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.BelApi;

public final class RedirectActivity_MembersInjector implements MembersInjector<RedirectActivity> {
  private final Provider<IStorageProvider> storageProvider;

  /**
   * Although named apiClientProvider, it yields a BelApi, which is what the apiClient field
   * receives.
   */
  private final Provider<BelApi> apiClientProvider;

  public RedirectActivity_MembersInjector(Provider<IStorageProvider> storageProvider,
      Provider<BelApi> apiClientProvider) {
    this.storageProvider = storageProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(RedirectActivity instance) {
    injectStorage(instance, storageProvider.get());
    injectApiClient(instance, apiClientProvider.get());
  }

  @InjectedFieldSignature("ru.dortavo.mymts.RedirectActivity.storage")
  public static void injectStorage(RedirectActivity instance, IStorageProvider storage) {
    instance.storage = storage;
  }

  @InjectedFieldSignature("ru.dortavo.mymts.RedirectActivity.apiClient")
  public static void injectApiClient(RedirectActivity instance, BelApi apiClient) {
    instance.apiClient = apiClient;
  }
}
