/*
 * Builds InstallmentPaymentInteractor instances by taking a repository and a storage provider from
 * two injected providers and passing them to the constructor. get() resolves both dependencies on
 * every call, so each call returns a new interactor. create() wraps the two providers, and
 * newInstance() lets callers that already hold the dependencies skip the providers.
 */
package ru.dortavo.screen.account.installment.details;

import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IInstallmentMainRepository;

public final class InstallmentPaymentInteractor_Factory implements Provider {
  private final javax.inject.Provider<IInstallmentMainRepository> repoProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public InstallmentPaymentInteractor_Factory(javax.inject.Provider<IInstallmentMainRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public InstallmentPaymentInteractor get() {
    // The repository is fetched before storage, which matches the order of the constructor's
    // parameters.
    return newInstance(repoProvider.get(), storageProvider.get());
  }

  public static InstallmentPaymentInteractor_Factory create(
      javax.inject.Provider<IInstallmentMainRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new InstallmentPaymentInteractor_Factory(repoProvider, storageProvider);
  }

  public static InstallmentPaymentInteractor newInstance(IInstallmentMainRepository repo,
      IStorageProvider storageProvider) {
    return new InstallmentPaymentInteractor(repo, storageProvider);
  }
}
