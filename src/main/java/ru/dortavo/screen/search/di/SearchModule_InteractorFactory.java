/*
 * Provides ISearchInteractor by calling SearchModule's interactor method with a repository drawn
 * from an injected provider on each get(). The static interactor helper makes the actual call, and
 * it can be used without the factory object when a repository is already available.
 */
package ru.dortavo.screen.search.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.ISearchRepository;
import ru.dortavo.screen.search.ISearchInteractor;

public final class SearchModule_InteractorFactory implements Provider<ISearchInteractor> {
  private final SearchModule module;

  private final javax.inject.Provider<ISearchRepository> repoProvider;

  public SearchModule_InteractorFactory(SearchModule module,
      javax.inject.Provider<ISearchRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ISearchInteractor get() {
    return interactor(module, repoProvider.get());
  }

  public static SearchModule_InteractorFactory create(SearchModule module,
      javax.inject.Provider<ISearchRepository> repoProvider) {
    return new SearchModule_InteractorFactory(module, repoProvider);
  }

  public static ISearchInteractor interactor(SearchModule instance, ISearchRepository repo) {
    // Null from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo));
  }
}
