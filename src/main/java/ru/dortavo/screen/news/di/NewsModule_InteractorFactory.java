/*
 * Supplies an INewsInteractor on demand by taking a repository from the injected provider and
 * handing it to NewsModule.interactor. No instance is kept here, so every get() call resolves the
 * repository and runs the module method again.
 */
package ru.dortavo.screen.news.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.news.INewsInteractor;
import ru.dortavo.screen.news.INewsRepository;

public final class NewsModule_InteractorFactory implements Provider<INewsInteractor> {
  private final NewsModule module;

  private final javax.inject.Provider<INewsRepository> repositoryProvider;

  public NewsModule_InteractorFactory(NewsModule module,
      javax.inject.Provider<INewsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public INewsInteractor get() {
    return interactor(module, repositoryProvider.get());
  }

  public static NewsModule_InteractorFactory create(NewsModule module,
      javax.inject.Provider<INewsRepository> repositoryProvider) {
    return new NewsModule_InteractorFactory(module, repositoryProvider);
  }

  public static INewsInteractor interactor(NewsModule instance,
      INewsRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null interactor is never passed on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository));
  }
}
