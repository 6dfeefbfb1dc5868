/*
 * Supplies the tariffs repository by passing an ApiClient from the injected provider to
 * TariffsModule.repository. create stores the module and provider. get resolves the client and
 * goes through the static repository method, which callers that already hold an ApiClient can use
 * too.
 */
package ru.dortavo.screen.tariffs.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.ITariffsRepository;

public final class TariffsModule_RepositoryFactory implements Provider<ITariffsRepository> {
  private final TariffsModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public TariffsModule_RepositoryFactory(TariffsModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public ITariffsRepository get() {
    return repository(module, belApiProvider.get());
  }

  public static TariffsModule_RepositoryFactory create(TariffsModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    return new TariffsModule_RepositoryFactory(module, belApiProvider);
  }

  public static ITariffsRepository repository(TariffsModule instance, ApiClient belApi) {
    // A null repository from the module throws an exception here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.repository(belApi));
  }
}
