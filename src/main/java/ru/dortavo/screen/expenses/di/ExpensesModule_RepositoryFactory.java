/*
 * Builds an IExpensesRepository from an ApiClient through ExpensesModule.repository. It does this
 * either lazily, via an instance's get, or directly through the static repository method.
 */
package ru.dortavo.screen.expenses.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.expenses.IExpensesRepository;

public final class ExpensesModule_RepositoryFactory implements Provider {
  private final ExpensesModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public ExpensesModule_RepositoryFactory(ExpensesModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IExpensesRepository get() {
    // Each get repeats the ApiClient lookup and the module call, keeping nothing between calls.
    return repository(module, apiProvider.get());
  }

  public static ExpensesModule_RepositoryFactory create(ExpensesModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new ExpensesModule_RepositoryFactory(module, apiProvider);
  }

  public static IExpensesRepository repository(ExpensesModule instance, ApiClient api) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
