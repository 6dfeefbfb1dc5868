/*
 * Supplies an INewsDetailsInteractor by resolving an INewsRepository and passing it to
 * NewsDetailsModule.interactor, so the details interactor is built on the same repository type as
 * the news package. Construct the factory through create or the constructor, then call get()
 * whenever an instance is needed. Each call resolves the repository and runs the module method
 * again.
 */
package ru.dortavo.screen.newsDetails.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.news.INewsRepository;
import ru.dortavo.screen.newsDetails.INewsDetailsInteractor;

public final class NewsDetailsModule_InteractorFactory implements Provider<INewsDetailsInteractor> {
  private final NewsDetailsModule module;

  private final javax.inject.Provider<INewsRepository> repositoryProvider;

  public NewsDetailsModule_InteractorFactory(NewsDetailsModule module,
      javax.inject.Provider<INewsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public INewsDetailsInteractor get() {
    return interactor(module, repositoryProvider.get());
  }

  public static NewsDetailsModule_InteractorFactory create(NewsDetailsModule module,
      javax.inject.Provider<INewsRepository> repositoryProvider) {
    return new NewsDetailsModule_InteractorFactory(module, repositoryProvider);
  }

  public static INewsDetailsInteractor interactor(NewsDetailsModule instance,
      INewsRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository));
  }
}
