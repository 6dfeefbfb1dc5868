/*
 * Supplies IInstallmentMainRepository by handing a BelApi taken from the held provider to the
 * module's repository(api) method. get() fetches the API on every call and goes through the static
 * repository() helper. That helper enforces a non-null result by throwing NullPointerException.
 * create() is the entry point that takes the module and the API provider.
 */
package ru.dortavo.screen.account.installment.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.BelApi;
import ru.dortavo.repository.IInstallmentMainRepository;

public final class InstallmentMainRepositoryModule_RepositoryFactory implements Provider {
  private final InstallmentMainRepositoryModule module;

  private final javax.inject.Provider<BelApi> apiProvider;

  public InstallmentMainRepositoryModule_RepositoryFactory(InstallmentMainRepositoryModule module,
      javax.inject.Provider<BelApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IInstallmentMainRepository get() {
    return repository(module, apiProvider.get());
  }

  public static InstallmentMainRepositoryModule_RepositoryFactory create(
      InstallmentMainRepositoryModule module, javax.inject.Provider<BelApi> apiProvider) {
    return new InstallmentMainRepositoryModule_RepositoryFactory(module, apiProvider);
  }

  public static IInstallmentMainRepository repository(InstallmentMainRepositoryModule instance,
      BelApi api) {
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
