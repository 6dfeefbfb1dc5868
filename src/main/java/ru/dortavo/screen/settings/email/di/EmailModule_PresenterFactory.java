/*
 * Builds an IEmailPresenter from a router, an email interactor and an IAuthUserStateUseCase, each
 * pulled from its own provider when get runs and passed to EmailModule.presenter. The constructor
 * and create only keep references. The static presenter method does the actual call and the null
 * check, so it can be used without a factory instance.
 */
package ru.dortavo.screen.settings.email.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.settings.email.IEmailInteractor;
import ru.dortavo.screen.settings.email.IEmailPresenter;

public final class EmailModule_PresenterFactory implements Provider<IEmailPresenter> {
  private final EmailModule module;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  private final javax.inject.Provider<IEmailInteractor> interactorProvider;

  private final javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public EmailModule_PresenterFactory(
      EmailModule module,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IEmailInteractor> interactorProvider,
      javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IEmailPresenter get() {
    // Runs the three providers in argument order on every call: router first, then interactor,
    // then auth use case. A null provider field fails here with NullPointerException, not at
    // construction.
    return presenter(
        module, routerProvider.get(), interactorProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static EmailModule_PresenterFactory create(
      EmailModule module,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IEmailInteractor> interactorProvider,
      javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    return new EmailModule_PresenterFactory(
        module, routerProvider, interactorProvider, authUserStateUseCaseProvider);
  }

  public static IEmailPresenter presenter(
      EmailModule module,
      MTSRouter router,
      IEmailInteractor interactor,
      IAuthUserStateUseCase authUserStateUseCase) {
    // Rejects a null presenter from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.presenter(router, interactor, authUserStateUseCase));
  }
}
