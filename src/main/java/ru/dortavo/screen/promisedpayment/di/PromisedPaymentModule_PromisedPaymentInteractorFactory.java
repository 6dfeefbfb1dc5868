/*
 * Supplies the promised payment interactor by fetching a promised payment repository from
 * repoProvider and passing it to the module's promisedPaymentInteractor() method. The Provider
 * form built by create() resolves the repository on each get(). The static method lets a caller
 * supply a repository it already holds.
 */
package ru.dortavo.screen.promisedpayment.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IPromisedPaymentRepository;
import ru.dortavo.screen.promisedpayment.IPromisedPaymentInteractor;

public final class PromisedPaymentModule_PromisedPaymentInteractorFactory implements Provider<IPromisedPaymentInteractor> {
  private final PromisedPaymentModule module;

  private final javax.inject.Provider<IPromisedPaymentRepository> repoProvider;

  public PromisedPaymentModule_PromisedPaymentInteractorFactory(PromisedPaymentModule module,
      javax.inject.Provider<IPromisedPaymentRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public IPromisedPaymentInteractor get() {
    return promisedPaymentInteractor(module, repoProvider.get());
  }

  public static PromisedPaymentModule_PromisedPaymentInteractorFactory create(
      PromisedPaymentModule module, javax.inject.Provider<IPromisedPaymentRepository> repoProvider) {
    return new PromisedPaymentModule_PromisedPaymentInteractorFactory(module, repoProvider);
  }

  public static IPromisedPaymentInteractor promisedPaymentInteractor(PromisedPaymentModule instance,
      IPromisedPaymentRepository repo) {
    // A null from the module throws NullPointerException, so a misconfigured module shows up as
    // soon as the interactor is first requested.
    return Preconditions.checkNotNullFromProvides(instance.promisedPaymentInteractor(repo));
  }
}
