/*
 * Produces an ITutorialPlayerInteractor by resolving an IPromoRepository on each get() call and
 * passing it to InteractorModule.tutorialPlayerInteractor.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IPromoRepository;
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerInteractor;

public final class InteractorModule_TutorialPlayerInteractorFactory implements Provider {
  private final InteractorModule module;
  private final javax.inject.Provider<IPromoRepository> repositoryProvider;

  public InteractorModule_TutorialPlayerInteractorFactory(InteractorModule module,
      javax.inject.Provider<IPromoRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ITutorialPlayerInteractor get() {
    // Each call asks the repository provider again and calls the module again, so this class does
    // not cache the result.
    return tutorialPlayerInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_TutorialPlayerInteractorFactory create(InteractorModule module,
      javax.inject.Provider<IPromoRepository> repositoryProvider) {
    // Static creation path with the same arguments as the constructor.
    return new InteractorModule_TutorialPlayerInteractorFactory(module, repositoryProvider);
  }

  public static ITutorialPlayerInteractor tutorialPlayerInteractor(InteractorModule instance,
      IPromoRepository repository) {
    // A null from the module leads to a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.tutorialPlayerInteractor(repository));
  }
}
