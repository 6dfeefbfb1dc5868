/*
 * Builds an IPasswordChangePresenter through PasswordChangeModule.presenter from an interactor, a
 * router, an IPasswordChangeValidator and iausuc that the caller has resolved. The validator is
 * the same type that PasswordChangeModule.validator returns, and a null presenter fails with
 * NullPointerException.
 */
package ru.dortavo.screen.passwordChange.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.passwordChange.IPasswordChangeInteractor;
import ru.dortavo.screen.passwordChange.IPasswordChangePresenter;
import ru.dortavo.screen.passwordChange.domain.IPasswordChangeValidator;

public final class PasswordChangeModule_PresenterFactory {
  public static IPasswordChangePresenter presenter(PasswordChangeModule instance,
      IPasswordChangeInteractor interactor, MTSRouter router,
      IPasswordChangeValidator validator, IAuthUserStateUseCase iausuc) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, validator, iausuc));
  }
}
