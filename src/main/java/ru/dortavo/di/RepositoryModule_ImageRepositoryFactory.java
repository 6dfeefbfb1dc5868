/*
 * Assembles an IImageRepository from an ApiClient, an InternalFoldersProvider, an IStorageProvider
 * and an OkHttpClient, passed in that order to RepositoryModule.imageRepository. The constructor
 * and create only store the module and the four providers. get resolves them left to right and
 * hands off to the static imageRepository, which also serves callers holding ready values. A null
 * from the module is turned into a NullPointerException.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.dortavo.components.utils.file.InternalFoldersProvider;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IImageRepository;

public final class RepositoryModule_ImageRepositoryFactory implements Provider<IImageRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  private final javax.inject.Provider<InternalFoldersProvider> folderProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  /**
   * Provides the OkHttpClient that the module receives as unsafeOkHttpClient, separate from the
   * ApiClient supplied by apiProvider.
   */
  private final javax.inject.Provider<OkHttpClient> unsafeOkHttpClientProvider;

  public RepositoryModule_ImageRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<InternalFoldersProvider> folderProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<OkHttpClient> unsafeOkHttpClientProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.folderProvider = folderProvider;
    this.storageProvider = storageProvider;
    this.unsafeOkHttpClientProvider = unsafeOkHttpClientProvider;
  }

  @Override
  public IImageRepository get() {
    // If one provider throws, the providers after it and the module are not called.
    return imageRepository(module, apiProvider.get(), folderProvider.get(), storageProvider.get(), unsafeOkHttpClientProvider.get());
  }

  public static RepositoryModule_ImageRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<InternalFoldersProvider> folderProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<OkHttpClient> unsafeOkHttpClientProvider) {
    return new RepositoryModule_ImageRepositoryFactory(module, apiProvider, folderProvider, storageProvider, unsafeOkHttpClientProvider);
  }

  /**
   * The ApiClient parameter is named belApi here but comes from apiProvider in get.
   */
  public static IImageRepository imageRepository(RepositoryModule module, ApiClient belApi,
      InternalFoldersProvider folderProvider, IStorageProvider storageProvider,
      OkHttpClient unsafeOkHttpClient) {
    return Preconditions.checkNotNullFromProvides(module.imageRepository(belApi, folderProvider, storageProvider, unsafeOkHttpClient));
  }
}
