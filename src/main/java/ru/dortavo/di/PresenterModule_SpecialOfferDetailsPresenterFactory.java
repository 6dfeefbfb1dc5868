/*
 * Produces the special-offer details presenter, typed IForYouDetailsPresenter, via
 * PresenterModule.specialOfferDetailsPresenter from an IForYouDetailsInteractor, an MTSRouter and
 * an IAuthUserStateUseCase. The three providers are read in that order on every get(), and the
 * module method runs each time with no result stored.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.foryouDetails.IForYouDetailsInteractor;
import ru.dortavo.screen.foryouDetails.IForYouDetailsPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_SpecialOfferDetailsPresenterFactory implements Provider<IForYouDetailsPresenter> {
  private final PresenterModule module;

  private final Provider<IForYouDetailsInteractor> interactorProvider;

  private final Provider<MTSRouter> routerProvider;

  private final Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_SpecialOfferDetailsPresenterFactory(PresenterModule module,
      Provider<IForYouDetailsInteractor> interactorProvider, Provider<MTSRouter> routerProvider,
      Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IForYouDetailsPresenter get() {
    // A throw from any provider skips the remaining ones and the module call.
    return specialOfferDetailsPresenter(module, interactorProvider.get(), routerProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IForYouDetailsPresenter specialOfferDetailsPresenter(PresenterModule instance,
      IForYouDetailsInteractor interactor, MTSRouter router,
      IAuthUserStateUseCase authUserStateUseCase) {
    // Callers holding the three objects can use this directly, and a null presenter from the
    // module raises an exception.
    return Preconditions.checkNotNullFromProvides(instance.specialOfferDetailsPresenter(interactor, router, authUserStateUseCase));
  }
}
