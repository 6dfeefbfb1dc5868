/*
 * Produces the promotion details presenter by resolving an IPromotionDetailsInteractor, an
 * MTSRouter and an IAuthUserStateUseCase and passing them to
 * PresenterModule.promoDetailsPresenter. The providers are read on each get(), interactor first,
 * and the module method runs every time without its result being cached.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.promotionDetails.IPromotionDetailsInteractor;
import ru.dortavo.screen.promotionDetails.IPromotionDetailsPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_PromoDetailsPresenterFactory implements Provider<IPromotionDetailsPresenter> {
  private final PresenterModule module;

  private final Provider<IPromotionDetailsInteractor> interactorProvider;

  private final Provider<MTSRouter> routerProvider;

  private final Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_PromoDetailsPresenterFactory(PresenterModule module,
      Provider<IPromotionDetailsInteractor> interactorProvider,
      Provider<MTSRouter> routerProvider,
      Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IPromotionDetailsPresenter get() {
    // If any provider throws, the later providers are not read and the module method is not
    // called.
    return promoDetailsPresenter(module, interactorProvider.get(), routerProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IPromotionDetailsPresenter promoDetailsPresenter(PresenterModule instance,
      IPromotionDetailsInteractor interactor, MTSRouter router,
      IAuthUserStateUseCase authUserStateUseCase) {
    // Serves callers that already hold the three inputs; a null result from the module raises an
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.promoDetailsPresenter(interactor, router, authUserStateUseCase));
  }
}
