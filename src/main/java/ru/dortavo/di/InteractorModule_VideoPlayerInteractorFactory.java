/*
 * Produces an IVideoPlayerInteractor from an IPromoRepository, which is resolved from its provider
 * on each get() call and handed to InteractorModule.videoPlayerInteractor.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IPromoRepository;
import ru.dortavo.screen.videoplayer.IVideoPlayerInteractor;

public final class InteractorModule_VideoPlayerInteractorFactory implements Provider {
  private final InteractorModule module;
  /**
   * This is the same repository type the tutorial player factory uses. This class only stores the
   * provider and reads it in get().
   */
  private final javax.inject.Provider<IPromoRepository> repositoryProvider;

  public InteractorModule_VideoPlayerInteractorFactory(InteractorModule module,
      javax.inject.Provider<IPromoRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IVideoPlayerInteractor get() {
    // No caching here: each get() makes a new module call.
    return videoPlayerInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_VideoPlayerInteractorFactory create(InteractorModule module,
      javax.inject.Provider<IPromoRepository> repositoryProvider) {
    return new InteractorModule_VideoPlayerInteractorFactory(module, repositoryProvider);
  }

  public static IVideoPlayerInteractor videoPlayerInteractor(InteractorModule instance,
      IPromoRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if videoPlayerInteractor returns null.
    return Preconditions.checkNotNullFromProvides(instance.videoPlayerInteractor(repository));
  }
}
