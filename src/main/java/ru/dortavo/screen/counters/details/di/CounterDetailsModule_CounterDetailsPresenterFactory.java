/*
 * Builds the counter details presenter by fetching the interactor, an MTSRouter and an
 * IAuthUserStateUseCase on each get(). All three are passed to
 * CounterDetailsModule.counterDetailsPresenter. Unlike the chat presenter, no Menu is involved.
 * The static helper gives callers that already hold the three objects the same module call without
 * providers.
 */
package ru.dortavo.screen.counters.details.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.counters.details.ICounterDetailsInteractor;
import ru.dortavo.screen.counters.details.ICounterDetailsPresenter;

public final class CounterDetailsModule_CounterDetailsPresenterFactory
    implements Provider<ICounterDetailsPresenter> {
  private final CounterDetailsModule module;

  /**
   * Resolving this provider runs the interactor chain, which in turn pulls the repository and
   * storage.
   */
  private final javax.inject.Provider<ICounterDetailsInteractor> interactorProvider;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  private final javax.inject.Provider<IAuthUserStateUseCase> authenticationUseCaseProvider;

  public CounterDetailsModule_CounterDetailsPresenterFactory(
      CounterDetailsModule module,
      javax.inject.Provider<ICounterDetailsInteractor> interactorProvider,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IAuthUserStateUseCase> authenticationUseCaseProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  @Override
  public ICounterDetailsPresenter get() {
    // Dependencies are fetched in argument order, interactor, router and then auth state, before
    // the module method runs.
    return counterDetailsPresenter(
        module,
        interactorProvider.get(),
        routerProvider.get(),
        authenticationUseCaseProvider.get());
  }

  public static ICounterDetailsPresenter counterDetailsPresenter(
      CounterDetailsModule instance,
      ICounterDetailsInteractor interactor,
      MTSRouter router,
      IAuthUserStateUseCase authenticationUseCase) {
    // Throws if the module returns null, so callers either get a presenter or an exception.
    return Preconditions.checkNotNullFromProvides(
        instance.counterDetailsPresenter(interactor, router, authenticationUseCase));
  }
}
