/*
 * Exposes only a static helper that builds an IAccountAddPresenter through the module's presenter
 * method. It passes an interactor, a router, a special-offer menu use case and an auth-state use
 * case, in that order, and throws a NullPointerException if the module returns null.
 */
package ru.dortavo.screen.accountadd.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.accountadd.IAccountAddInteractor;
import ru.dortavo.screen.accountadd.IAccountAddPresenter;

public final class AccountAddModule_PresenterFactory {
  public static IAccountAddPresenter presenter(AccountAddModule instance,
      IAccountAddInteractor interactor, MTSRouter router, ISpecialOfferMenuUseCase isomuc,
      IAuthUserStateUseCase iausuc) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, isomuc, iausuc));
  }
}
