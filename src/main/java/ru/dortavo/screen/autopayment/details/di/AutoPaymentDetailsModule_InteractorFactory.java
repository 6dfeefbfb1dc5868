/*
 * Supplies the details-screen interactor by handing the construction to
 * AutoPaymentDetailsModule.interactor. get() resolves a repository and then a storage provider
 * from the two held providers and passes them, with the module, to the static interactor method.
 * That method rejects a null result, so a module that returns null fails at injection time rather
 * than at first use.
 */
package ru.dortavo.screen.autopayment.details.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.autopayment.IAutoPaymentRepository;
import ru.dortavo.screen.autopayment.details.IAutoPaymentDetailsInteractor;

public final class AutoPaymentDetailsModule_InteractorFactory implements Provider<IAutoPaymentDetailsInteractor> {
  private final AutoPaymentDetailsModule module;

  private final javax.inject.Provider<IAutoPaymentRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public AutoPaymentDetailsModule_InteractorFactory(AutoPaymentDetailsModule module,
      javax.inject.Provider<IAutoPaymentRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IAutoPaymentDetailsInteractor get() {
    // Both providers are asked again on every call. Whether the same interactor comes back each
    // time therefore depends on the providers and the module, not on this class.
    return interactor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static AutoPaymentDetailsModule_InteractorFactory create(AutoPaymentDetailsModule module,
      javax.inject.Provider<IAutoPaymentRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new AutoPaymentDetailsModule_InteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IAutoPaymentDetailsInteractor interactor(AutoPaymentDetailsModule instance,
      IAutoPaymentRepository repository, IStorageProvider storage) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null;
    // otherwise it returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storage));
  }
}
