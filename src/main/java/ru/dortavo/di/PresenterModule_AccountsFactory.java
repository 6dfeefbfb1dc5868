/*
 * Builds the accounts-screen presenter from seven collaborators: the accounts interactor, the
 * navigation Menu, the MTSRouter, an Observer and an Observable of Bundle, the special-offer menu
 * use case and the auth user state use case. get() resolves each one from its stored provider and
 * forwards them in the same order to PresenterModule.accounts. The static accounts method makes
 * that call for callers that already hold the objects. Nothing is cached, so each get() yields
 * whatever the module returns on that call.
 */
package ru.dortavo.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;
import io.reactivex.Observer;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.accounts.IAccountsInteractor;
import ru.dortavo.screen.accounts.IAccountsPresenter;
import ru.dortavo.ui.navigation.menu.Menu;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_AccountsFactory implements Provider<IAccountsPresenter> {
  private final PresenterModule module;

  private final Provider<IAccountsInteractor> interactorProvider;

  private final Provider<Menu> menuProvider;

  private final Provider<MTSRouter> routerProvider;

  // The two Bundle bindings differ in type, Observer versus Observable, so the compiler catches
  // them being swapped in the constructor or in accounts.
  private final Provider<Observer<Bundle>> actionObserverProvider;

  private final Provider<Observable<Bundle>> navigationLiveDataProvider;

  private final Provider<ISpecialOfferMenuUseCase> specialOfferMenuUseCaseProvider;

  private final Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_AccountsFactory(PresenterModule module,
      Provider<IAccountsInteractor> interactorProvider, Provider<Menu> menuProvider,
      Provider<MTSRouter> routerProvider, Provider<Observer<Bundle>> actionObserverProvider,
      Provider<Observable<Bundle>> navigationLiveDataProvider,
      Provider<ISpecialOfferMenuUseCase> specialOfferMenuUseCaseProvider,
      Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.menuProvider = menuProvider;
    this.routerProvider = routerProvider;
    this.actionObserverProvider = actionObserverProvider;
    this.navigationLiveDataProvider = navigationLiveDataProvider;
    this.specialOfferMenuUseCaseProvider = specialOfferMenuUseCaseProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IAccountsPresenter get() {
    return accounts(module, interactorProvider.get(), menuProvider.get(), routerProvider.get(), actionObserverProvider.get(), navigationLiveDataProvider.get(), specialOfferMenuUseCaseProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IAccountsPresenter accounts(PresenterModule instance,
      IAccountsInteractor interactor, Menu menu, MTSRouter router,
      Observer<Bundle> actionObserver, Observable<Bundle> navigationLiveData,
      ISpecialOfferMenuUseCase specialOfferMenuUseCase,
      IAuthUserStateUseCase authUserStateUseCase) {
    // Arguments keep the module method's order, and a null presenter is rejected with an
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.accounts(interactor, menu, router, actionObserver, navigationLiveData, specialOfferMenuUseCase, authUserStateUseCase));
  }
}
