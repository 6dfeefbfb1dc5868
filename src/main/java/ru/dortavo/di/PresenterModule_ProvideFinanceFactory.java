/*
 * Builds the finance screen presenter via PresenterModule.provideFinance from an MTSRouter, an
 * IFinanceInteractor, a CompositeReporter and an IAuthUserStateUseCase. get() reads the four
 * providers in that order and forwards the results unchanged. Nothing is kept between calls.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.finance.IFinanceInteractor;
import ru.dortavo.screen.finance.IFinancePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideFinanceFactory implements Provider<IFinancePresenter> {
  private final PresenterModule module;

  // The router comes before the interactor here, unlike in the accounts and promotion details
  // factories, so constructor arguments must follow this order.
  private final Provider<MTSRouter> routerProvider;

  private final Provider<IFinanceInteractor> interactorProvider;

  private final Provider<CompositeReporter> reporterProvider;

  private final Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_ProvideFinanceFactory(PresenterModule module,
      Provider<MTSRouter> routerProvider, Provider<IFinanceInteractor> interactorProvider,
      Provider<CompositeReporter> reporterProvider,
      Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.reporterProvider = reporterProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IFinancePresenter get() {
    return provideFinance(module, routerProvider.get(), interactorProvider.get(), reporterProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IFinancePresenter provideFinance(PresenterModule instance, MTSRouter router,
      IFinanceInteractor interactor, CompositeReporter reporter,
      IAuthUserStateUseCase authUserStateUseCase) {
    // Parameters go to the module in the same order, and a null presenter is rejected with an
    // exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFinance(router, interactor, reporter, authUserStateUseCase));
  }
}
