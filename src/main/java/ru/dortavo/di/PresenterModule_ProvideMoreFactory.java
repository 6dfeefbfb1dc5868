/*
 * Produces the presenter for the more screen by passing PresenterModule.provideMore an
 * IMoreInteractor, the navigation Menu, an MTSRouter, an Observable of Bundle and an
 * IAuthUserStateUseCase. Every get() resolves the five providers and calls the module again, so
 * repeated calls do not share a result through this class.
 */
package ru.dortavo.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.more.IMoreInteractor;
import ru.dortavo.screen.more.IMorePresenter;
import ru.dortavo.ui.navigation.menu.Menu;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideMoreFactory implements Provider<IMorePresenter> {
  private final PresenterModule module;

  private final Provider<IMoreInteractor> interactorProvider;

  private final Provider<Menu> menuProvider;

  private final Provider<MTSRouter> routerProvider;

  // Only the Observable side of the Bundle stream is taken here, while the accounts factory also
  // takes an Observer of Bundle.
  private final Provider<Observable<Bundle>> navigationLiveDataProvider;

  private final Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_ProvideMoreFactory(PresenterModule module,
      Provider<IMoreInteractor> interactorProvider, Provider<Menu> menuProvider,
      Provider<MTSRouter> routerProvider,
      Provider<Observable<Bundle>> navigationLiveDataProvider,
      Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.menuProvider = menuProvider;
    this.routerProvider = routerProvider;
    this.navigationLiveDataProvider = navigationLiveDataProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IMorePresenter get() {
    // Providers are read from the interactor first to the auth use case last, before the module is
    // invoked.
    return provideMore(module, interactorProvider.get(), menuProvider.get(), routerProvider.get(), navigationLiveDataProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IMorePresenter provideMore(PresenterModule instance, IMoreInteractor interactor,
      Menu menu, MTSRouter router,
      Observable<Bundle> navigationLiveData, IAuthUserStateUseCase authUserStateUseCase) {
    // A null presenter causes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideMore(interactor, menu, router, navigationLiveData, authUserStateUseCase));
  }
}
