/*
 * Supplies an IShareBalanceRepository by fetching an ApiClient from the stored provider and
 * passing it to ShareBalanceModule.repository. The create method is a static shortcut for the
 * constructor.
 */
package ru.dortavo.screen.shareBalance.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.shareBalance.IShareBalanceRepository;

public final class ShareBalanceModule_RepositoryFactory
    implements Provider<IShareBalanceRepository> {
  private final ShareBalanceModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public ShareBalanceModule_RepositoryFactory(
      ShareBalanceModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public IShareBalanceRepository get() {
    // Each call fetches the client and runs the module method anew, so this factory adds no
    // sharing of its own.
    return repository(module, belApiProvider.get());
  }

  public static ShareBalanceModule_RepositoryFactory create(
      ShareBalanceModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    return new ShareBalanceModule_RepositoryFactory(module, belApiProvider);
  }

  public static IShareBalanceRepository repository(ShareBalanceModule module, ApiClient belApi) {
    // Null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.repository(belApi));
  }
}
