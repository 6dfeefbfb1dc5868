/*
 * Assembles the main presenter from eleven collaborators: the router, the menu, the main
 * interactor, a cookie-change BehaviorSubject, storage, two token-update use cases, a reporter, a
 * menu-id BehaviorSubject, the screen history holder and the special-offer menu use case. get()
 * resolves every provider in declaration order and hands the results to
 * PresenterModule.mainPresenter in that same order. The static mainPresenter offers the call to
 * code that already has the objects. No presenter is kept between calls.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.screen.routing.ScreenHistoryHolder;
import ru.dortavo.components.utils.cacheBox.CookieModel;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.IMainInteractor;
import ru.dortavo.mymts.IMainPresenter;
import ru.dortavo.mymts.updateTokensUseCases.IUpdateTokenUseCase;
import ru.dortavo.ui.navigation.menu.Menu;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_MainPresenterFactory implements Provider<IMainPresenter> {
  private final PresenterModule module;

  private final Provider<MTSRouter> routerProvider;

  private final Provider<Menu> menuProvider;

  private final Provider<IMainInteractor> interactorProvider;

  private final Provider<BehaviorSubject<CookieModel>> changeCookieFlagProvider;

  private final Provider<IStorageProvider> storageProvider;

  // This field and the next share the type IUpdateTokenUseCase, so only their position tells them
  // apart. Swapping the two constructor arguments still compiles but hands each use case to the
  // other's parameter in mainPresenter.
  private final Provider<IUpdateTokenUseCase> refreshTokenUseCaseByRefreshTokenProvider;

  private final Provider<IUpdateTokenUseCase> refreshTokenUseCaseByLoginProvider;

  private final Provider<CompositeReporter> reporterProvider;

  // This is a BehaviorSubject of Integer, a different type from the CookieModel subject above, so
  // the two cannot be confused at compile time.
  private final Provider<BehaviorSubject<Integer>> menuIdProvider;

  private final Provider<ScreenHistoryHolder> screenHistoryHolderProvider;

  private final Provider<ISpecialOfferMenuUseCase> specialOfferMenuUseCaseProvider;

  public PresenterModule_MainPresenterFactory(PresenterModule module,
      Provider<MTSRouter> routerProvider, Provider<Menu> menuProvider,
      Provider<IMainInteractor> interactorProvider,
      Provider<BehaviorSubject<CookieModel>> changeCookieFlagProvider,
      Provider<IStorageProvider> storageProvider,
      Provider<IUpdateTokenUseCase> refreshTokenUseCaseByRefreshTokenProvider,
      Provider<IUpdateTokenUseCase> refreshTokenUseCaseByLoginProvider,
      Provider<CompositeReporter> reporterProvider,
      Provider<BehaviorSubject<Integer>> menuIdProvider,
      Provider<ScreenHistoryHolder> screenHistoryHolderProvider,
      Provider<ISpecialOfferMenuUseCase> specialOfferMenuUseCaseProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.menuProvider = menuProvider;
    this.interactorProvider = interactorProvider;
    this.changeCookieFlagProvider = changeCookieFlagProvider;
    this.storageProvider = storageProvider;
    this.refreshTokenUseCaseByRefreshTokenProvider = refreshTokenUseCaseByRefreshTokenProvider;
    this.refreshTokenUseCaseByLoginProvider = refreshTokenUseCaseByLoginProvider;
    this.reporterProvider = reporterProvider;
    this.menuIdProvider = menuIdProvider;
    this.screenHistoryHolderProvider = screenHistoryHolderProvider;
    this.specialOfferMenuUseCaseProvider = specialOfferMenuUseCaseProvider;
  }

  @Override
  public IMainPresenter get() {
    // All eleven providers are read left to right before the module method runs. An exception from
    // one stops the rest from being read.
    return mainPresenter(module, routerProvider.get(), menuProvider.get(), interactorProvider.get(), changeCookieFlagProvider.get(), storageProvider.get(), refreshTokenUseCaseByRefreshTokenProvider.get(), refreshTokenUseCaseByLoginProvider.get(), reporterProvider.get(), menuIdProvider.get(), screenHistoryHolderProvider.get(), specialOfferMenuUseCaseProvider.get());
  }

  public static IMainPresenter mainPresenter(PresenterModule instance, MTSRouter router,
      Menu menu, IMainInteractor interactor,
      BehaviorSubject<CookieModel> changeCookieFlag, IStorageProvider storageProvider,
      IUpdateTokenUseCase refreshTokenUseCaseByRefreshToken,
      IUpdateTokenUseCase refreshTokenUseCaseByLogin, CompositeReporter reporter,
      BehaviorSubject<Integer> menuId, ScreenHistoryHolder screenHistoryHolder,
      ISpecialOfferMenuUseCase specialOfferMenuUseCase) {
    // The parameter order matches the module method one for one, including the two token use
    // cases, and a null presenter throws.
    return Preconditions.checkNotNullFromProvides(instance.mainPresenter(router, menu, interactor, changeCookieFlag, storageProvider, refreshTokenUseCaseByRefreshToken, refreshTokenUseCaseByLogin, reporter, menuId, screenHistoryHolder, specialOfferMenuUseCase));
  }
}
