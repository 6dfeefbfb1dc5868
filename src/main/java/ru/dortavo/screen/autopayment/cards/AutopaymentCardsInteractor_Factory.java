/*
 * Builds AutopaymentCardsInteractor objects for dependency injection. get() pulls a repository
 * from the stored provider and passes it to newInstance, which calls the constructor directly, so
 * every get() returns a new interactor. The static create and newInstance let callers build the
 * factory, or the interactor itself, without an instance.
 */
package ru.dortavo.screen.autopayment.cards;

import dagger.internal.Provider;

import ru.dortavo.screen.autopayment.IAutoPaymentRepository;

public final class AutopaymentCardsInteractor_Factory implements Provider<AutopaymentCardsInteractor> {
  private final javax.inject.Provider<IAutoPaymentRepository> repoProvider;

  public AutopaymentCardsInteractor_Factory(javax.inject.Provider<IAutoPaymentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AutopaymentCardsInteractor get() {
    return newInstance(repoProvider.get());
  }

  public static AutopaymentCardsInteractor_Factory create(
      javax.inject.Provider<IAutoPaymentRepository> repoProvider) {
    return new AutopaymentCardsInteractor_Factory(repoProvider);
  }

  public static AutopaymentCardsInteractor newInstance(IAutoPaymentRepository repo) {
    return new AutopaymentCardsInteractor(repo);
  }
}
