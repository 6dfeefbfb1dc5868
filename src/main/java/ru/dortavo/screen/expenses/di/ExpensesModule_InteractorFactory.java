/*
 * Supplies an IExpensesInteractor from three inputs: an expenses repository, a storage provider
 * and a Period, each read from its own provider and passed to ExpensesModule.interactor. An
 * instance from create puts off the lookups until get, while the static interactor method takes
 * the three values directly. Both paths end in the same module call and null check.
 */
package ru.dortavo.screen.expenses.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.utils.calendar.Period;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.expenses.IExpensesInteractor;
import ru.dortavo.screen.expenses.IExpensesRepository;

public final class ExpensesModule_InteractorFactory implements Provider {
  private final ExpensesModule module;

  private final javax.inject.Provider<IExpensesRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  /**
   * Provider of the Period that the module receives as its defaultPeriod argument, read once per
   * get.
   */
  private final javax.inject.Provider<Period> defaultPeriodProvider;

  public ExpensesModule_InteractorFactory(ExpensesModule module,
      javax.inject.Provider<IExpensesRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<Period> defaultPeriodProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.defaultPeriodProvider = defaultPeriodProvider;
  }

  @Override
  public IExpensesInteractor get() {
    // Lookups run in the order repository, storage, period, and all three are repeated on every
    // get.
    return interactor(module, repositoryProvider.get(), storageProvider.get(), defaultPeriodProvider.get());
  }

  public static ExpensesModule_InteractorFactory create(ExpensesModule module,
      javax.inject.Provider<IExpensesRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<Period> defaultPeriodProvider) {
    return new ExpensesModule_InteractorFactory(module, repositoryProvider, storageProvider, defaultPeriodProvider);
  }

  public static IExpensesInteractor interactor(ExpensesModule instance,
      IExpensesRepository repository, IStorageProvider storageProvider, Period defaultPeriod) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storageProvider, defaultPeriod));
  }
}
