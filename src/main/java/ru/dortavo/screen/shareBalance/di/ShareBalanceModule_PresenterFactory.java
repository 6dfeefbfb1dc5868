/*
 * Supplies an IShareBalancePresenter assembled from four dependencies: router, share-balance
 * interactor, validator and auth user state use case. Each is taken from its provider inside get
 * and passed to ShareBalanceModule.presenter. The static create and presenter methods mirror the
 * constructor and get, so the same wiring can run with or without a factory instance. All null
 * checking happens on the module's return value.
 */
package ru.dortavo.screen.shareBalance.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.shareBalance.IShareBalanceInteractor;
import ru.dortavo.screen.shareBalance.IShareBalancePresenter;
import ru.dortavo.screen.shareBalance.domain.ISharedBalanceValidator;

public final class ShareBalanceModule_PresenterFactory implements Provider<IShareBalancePresenter> {
  private final ShareBalanceModule module;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  /**
   * Holds the interactor provider even though its field and parameter are named useCase, and the
   * module receives it as the second presenter argument.
   */
  private final javax.inject.Provider<IShareBalanceInteractor> useCaseProvider;

  private final javax.inject.Provider<ISharedBalanceValidator> validatorProvider;

  private final javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public ShareBalanceModule_PresenterFactory(
      ShareBalanceModule module,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IShareBalanceInteractor> useCaseProvider,
      javax.inject.Provider<ISharedBalanceValidator> validatorProvider,
      javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.useCaseProvider = useCaseProvider;
    this.validatorProvider = validatorProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IShareBalancePresenter get() {
    // Fetches router, interactor, validator and auth use case in that order on every call, so a
    // failure in one provider stops the later ones from being queried.
    return presenter(
        module,
        routerProvider.get(),
        useCaseProvider.get(),
        validatorProvider.get(),
        authUserStateUseCaseProvider.get());
  }

  public static ShareBalanceModule_PresenterFactory create(
      ShareBalanceModule module,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IShareBalanceInteractor> useCaseProvider,
      javax.inject.Provider<ISharedBalanceValidator> validatorProvider,
      javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    return new ShareBalanceModule_PresenterFactory(
        module, routerProvider, useCaseProvider, validatorProvider, authUserStateUseCaseProvider);
  }

  public static IShareBalancePresenter presenter(
      ShareBalanceModule module,
      MTSRouter router,
      IShareBalanceInteractor useCase,
      ISharedBalanceValidator validator,
      IAuthUserStateUseCase authUserStateUseCase) {
    // A null presenter from the module surfaces as NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.presenter(router, useCase, validator, authUserStateUseCase));
  }
}
