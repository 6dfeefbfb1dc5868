/*
 * Produces an ITutorialPlayerPresenter from five dependencies: a router, a composite reporter, an
 * interactor, a Menu and an OkHttpClient. Each comes from its provider and is handed to
 * PresenterModule.tutorialPlayerPresenter. The constructor only stores the module and providers,
 * so no dependency is resolved until get runs, and each get resolves all five again. The static
 * tutorialPlayerPresenter does the module call and null check for callers that already hold the
 * values.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerInteractor;
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerPresenter;
import ru.dortavo.ui.navigation.menu.Menu;

public final class PresenterModule_TutorialPlayerPresenterFactory implements Provider<ITutorialPlayerPresenter> {
  private final PresenterModule module;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  private final javax.inject.Provider<CompositeReporter> compositeReporterProvider;

  private final javax.inject.Provider<ITutorialPlayerInteractor> interactorProvider;

  /**
   * Supplies the Menu that reaches the module as the roomMenu argument.
   */
  private final javax.inject.Provider<Menu> roomMenuProvider;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public PresenterModule_TutorialPlayerPresenterFactory(PresenterModule module,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<CompositeReporter> compositeReporterProvider,
      javax.inject.Provider<ITutorialPlayerInteractor> interactorProvider,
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
  public ITutorialPlayerPresenter get() {
    // Providers are called in argument order; if any throws, the later ones and the module are
    // skipped.
    return tutorialPlayerPresenter(module, routerProvider.get(), compositeReporterProvider.get(), interactorProvider.get(), roomMenuProvider.get(), okHttpClientProvider.get());
  }

  public static ITutorialPlayerPresenter tutorialPlayerPresenter(PresenterModule module, MTSRouter router,
      CompositeReporter compositeReporter, ITutorialPlayerInteractor interactor, Menu roomMenu,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws a
    // NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(module.tutorialPlayerPresenter(router, compositeReporter, interactor, roomMenu, okHttpClient));
  }
}
