/*
 * Supplies the wrong-payment-transfer interactor by handing the repository from the injected
 * provider to WrongPaymentTransferModule.interactor. create pairs the module with the provider.
 * Each get call resolves the repository again and goes through the static interactor method, which
 * callers holding a repository can use directly.
 */
package ru.dortavo.screen.wrongpaymenttransfer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IWrongPaymentTransferRepository;
import ru.dortavo.screen.wrongpaymenttransfer.IWrongPaymentTransferInteractor;

public final class WrongPaymentTransferModule_InteractorFactory implements Provider<IWrongPaymentTransferInteractor> {
  private final WrongPaymentTransferModule module;

  private final javax.inject.Provider<IWrongPaymentTransferRepository> repoProvider;

  public WrongPaymentTransferModule_InteractorFactory(WrongPaymentTransferModule module,
      javax.inject.Provider<IWrongPaymentTransferRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public IWrongPaymentTransferInteractor get() {
    return interactor(module, repoProvider.get());
  }

  public static WrongPaymentTransferModule_InteractorFactory create(
      WrongPaymentTransferModule module,
      javax.inject.Provider<IWrongPaymentTransferRepository> repoProvider) {
    return new WrongPaymentTransferModule_InteractorFactory(module, repoProvider);
  }

  public static IWrongPaymentTransferInteractor interactor(WrongPaymentTransferModule instance,
      IWrongPaymentTransferRepository repo) {
    // If the module method returns null, Preconditions throws instead of returning, so get never
    // hands out null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo));
  }
}
