/*
 * Supplies the IPasswordChangeRepository that PasswordChangeModule.repository builds from an
 * ApiClient; the same module also makes the interactor and the validator. Each get() takes a
 * client from belApiProvider and delegates to the static repository method, which rejects a null
 * result.
 */
package ru.dortavo.screen.passwordChange.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.passwordChange.IPasswordChangeRepository;

public final class PasswordChangeModule_RepositoryFactory implements Provider<IPasswordChangeRepository> {
  private final PasswordChangeModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public PasswordChangeModule_RepositoryFactory(PasswordChangeModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public IPasswordChangeRepository get() {
    return repository(module, belApiProvider.get());
  }

  public static PasswordChangeModule_RepositoryFactory create(PasswordChangeModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    return new PasswordChangeModule_RepositoryFactory(module, belApiProvider);
  }

  public static IPasswordChangeRepository repository(PasswordChangeModule instance,
      ApiClient belApi) {
    // A null belApi is not checked here; only the returned repository is.
    return Preconditions.checkNotNullFromProvides(instance.repository(belApi));
  }
}
