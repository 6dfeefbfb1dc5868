/*
 * Produces an IVideoPlayerPresenter through PresenterModule.videoPlayerPresenter, feeding it a
 * router, a composite reporter, an IVideoPlayerInteractor, a Menu and an OkHttpClient taken from
 * providers. get resolves all five on each call and passes them to the static
 * videoPlayerPresenter. That method performs the module call and rejects a null result with a
 * NullPointerException. Holding providers instead of values defers their resolution until a
 * presenter is requested.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.screen.videoplayer.IVideoPlayerInteractor;
import ru.dortavo.screen.videoplayer.IVideoPlayerPresenter;
import ru.dortavo.ui.navigation.menu.Menu;

public final class PresenterModule_VideoPlayerPresenterFactory implements Provider<IVideoPlayerPresenter> {
  private final PresenterModule module;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  private final javax.inject.Provider<CompositeReporter> compositeReporterProvider;

  private final javax.inject.Provider<IVideoPlayerInteractor> interactorProvider;

  /**
   * Its value reaches the module as the roomMenu argument.
   */
  private final javax.inject.Provider<Menu> roomMenuProvider;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public PresenterModule_VideoPlayerPresenterFactory(PresenterModule module,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<CompositeReporter> compositeReporterProvider,
      javax.inject.Provider<IVideoPlayerInteractor> interactorProvider,
      javax.inject.Provider<Menu> roomMenuProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.compositeReporterProvider = compositeReporterProvider;
    this.interactorProvider = interactorProvider;
    this.roomMenuProvider = roomMenuProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public IVideoPlayerPresenter get() {
    // Each call asks every provider again; whether the values are shared depends on the providers,
    // not on this factory.
    return videoPlayerPresenter(module, routerProvider.get(), compositeReporterProvider.get(), interactorProvider.get(), roomMenuProvider.get(), okHttpClientProvider.get());
  }

  public static IVideoPlayerPresenter videoPlayerPresenter(PresenterModule module, MTSRouter router,
      CompositeReporter compositeReporter, IVideoPlayerInteractor interactor, Menu roomMenu,
      OkHttpClient okHttpClient) {
    // The check returns the module's object as is when it is non-null.
    return Preconditions.checkNotNullFromProvides(module.videoPlayerPresenter(router, compositeReporter, interactor, roomMenu, okHttpClient));
  }
}
