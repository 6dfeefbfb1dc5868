/*
 * A Dagger MembersInjector for SasmaBannerFragment: on injectMembers it asks sasmaRepoProvider,
 * then storageProvider, for one instance each and writes them into the fragment's sasmaRepo and
 * storage fields.
 */
package ru.dortavo.ui.view.infinitePager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.ISasmaRepository;

public final class SasmaBannerFragment_MembersInjector
    implements MembersInjector<SasmaBannerFragment> {
  private final Provider<ISasmaRepository> sasmaRepoProvider;

  private final Provider<IStorageProvider> storageProvider;

  public SasmaBannerFragment_MembersInjector(
      Provider<ISasmaRepository> sasmaRepoProvider, Provider<IStorageProvider> storageProvider) {
    this.sasmaRepoProvider = sasmaRepoProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<SasmaBannerFragment> create(
      Provider<ISasmaRepository> sasmaRepoProvider, Provider<IStorageProvider> storageProvider) {
    return new SasmaBannerFragment_MembersInjector(sasmaRepoProvider, storageProvider);
  }

  @Override
  public void injectMembers(SasmaBannerFragment instance) {
    // Each call asks the providers again, so whether fragments share instances depends on how the
    // providers are scoped.
    injectSasmaRepo(instance, sasmaRepoProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  /**
   * The static setters assign a single field without going through the providers.
   */
  public static void injectSasmaRepo(SasmaBannerFragment instance, ISasmaRepository sasmaRepo) {
    instance.sasmaRepo = sasmaRepo;
  }

  public static void injectStorage(SasmaBannerFragment instance, IStorageProvider storage) {
    instance.storage = storage;
  }
}
