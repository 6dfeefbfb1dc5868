/*
 * Supplies the bonuses history interactor by fetching a repository from the injected provider and
 * passing it to BonusesHistoryModule.interactor. Both the instance get() path and the static
 * interactor helper end in the same module call. Callers that already hold a repository can use
 * the helper and skip the provider.
 */
package ru.dortavo.screen.bonuseshistory.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.bonuseshistory.IBonusesHistoryInteractor;
import ru.dortavo.screen.bonuseshistory.IBonusesHistoryRepository;

public final class BonusesHistoryModule_InteractorFactory implements Provider<IBonusesHistoryInteractor> {
  private final BonusesHistoryModule module;

  /**
   * The provider is read on each get(), not at construction, so the repository is resolved only
   * when an interactor is requested.
   */
  private final javax.inject.Provider<IBonusesHistoryRepository> repositoryProvider;

  public BonusesHistoryModule_InteractorFactory(
      BonusesHistoryModule module, javax.inject.Provider<IBonusesHistoryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IBonusesHistoryInteractor get() {
    // Nothing is cached here, so every call fetches a repository and asks the module again.
    return interactor(module, repositoryProvider.get());
  }

  public static BonusesHistoryModule_InteractorFactory create(
      BonusesHistoryModule module, javax.inject.Provider<IBonusesHistoryRepository> repositoryProvider) {
    return new BonusesHistoryModule_InteractorFactory(module, repositoryProvider);
  }

  public static IBonusesHistoryInteractor interactor(
      BonusesHistoryModule instance, IBonusesHistoryRepository repository) {
    // Throws if the module method returns null, so a null interactor never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository));
  }
}
