/*
 * Builds the PIN check interactor from a storage provider and a pincode repository. Both are
 * fetched from injected providers on every get() call and passed to the module's interactor()
 * method. No instance is cached here, so repeated get() calls ask the module again each time.
 */
package ru.dortavo.screen.pincode.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IPincodeRepository;
import ru.dortavo.screen.pincode.IPincodeCheckInteractor;

public final class PinTouchModule_InteractorFactory implements Provider<IPincodeCheckInteractor> {
  private final PinTouchModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<IPincodeRepository> repoProvider;

  public PinTouchModule_InteractorFactory(PinTouchModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IPincodeRepository> repoProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public IPincodeCheckInteractor get() {
    // Storage comes first and the repository second here, the reverse of the payment history
    // interactor factory. This matches the module method's own parameter order, so the two must
    // stay aligned if either signature changes.
    return interactor(module, storageProvider.get(), repoProvider.get());
  }

  public static PinTouchModule_InteractorFactory create(PinTouchModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IPincodeRepository> repoProvider) {
    return new PinTouchModule_InteractorFactory(module, storageProvider, repoProvider);
  }

  public static IPincodeCheckInteractor interactor(PinTouchModule instance, IStorageProvider storage,
      IPincodeRepository repo) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(storage, repo));
  }
}
