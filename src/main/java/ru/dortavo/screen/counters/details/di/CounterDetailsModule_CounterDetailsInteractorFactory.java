/*
 * Supplies the counter details interactor from two dependencies, an ICounterDetailsRepository and
 * an IStorageProvider. Each is fetched from its own provider per get() and passed to
 * CounterDetailsModule.counterDetailsInteractor. The repository comes from the ApiClient-backed
 * repository factory, and the resulting interactor feeds the counter details presenter factory.
 */
package ru.dortavo.screen.counters.details.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.ICounterDetailsRepository;
import ru.dortavo.screen.counters.details.ICounterDetailsInteractor;

public final class CounterDetailsModule_CounterDetailsInteractorFactory
    implements Provider<ICounterDetailsInteractor> {
  private final CounterDetailsModule module;

  private final javax.inject.Provider<ICounterDetailsRepository> repoProvider;

  /**
   * Same IStorageProvider type that the chat session director is built from. It is resolved
   * separately here on each call.
   */
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public CounterDetailsModule_CounterDetailsInteractorFactory(
      CounterDetailsModule module,
      javax.inject.Provider<ICounterDetailsRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ICounterDetailsInteractor get() {
    // The repository is resolved before storage, so the ApiClient chain behind it runs first.
    return counterDetailsInteractor(module, repoProvider.get(), storageProvider.get());
  }

  public static CounterDetailsModule_CounterDetailsInteractorFactory create(
      CounterDetailsModule module,
      javax.inject.Provider<ICounterDetailsRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new CounterDetailsModule_CounterDetailsInteractorFactory(
        module, repoProvider, storageProvider);
  }

  public static ICounterDetailsInteractor counterDetailsInteractor(
      CounterDetailsModule instance,
      ICounterDetailsRepository repo,
      IStorageProvider storageProvider) {
    // A null interactor from the module is turned into an exception here, before it can reach the
    // presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.counterDetailsInteractor(repo, storageProvider));
  }
}
