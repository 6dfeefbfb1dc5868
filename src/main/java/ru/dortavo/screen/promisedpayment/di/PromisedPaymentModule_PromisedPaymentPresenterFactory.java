/*
 * Offers only a static helper that builds the promised payment presenter from an interactor, a
 * router, a validator and an auth user state use case. It passes them unchanged to the module and
 * rejects a null result with NullPointerException.
 */
package ru.dortavo.screen.promisedpayment.di;

import dagger.internal.Preconditions;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.promisedpayment.IPromisedPaymentInteractor;
import ru.dortavo.screen.promisedpayment.IPromisedPaymentPresenter;
import ru.dortavo.screen.promisedpayment.validator.IPromisedPaymentValidator;

public final class PromisedPaymentModule_PromisedPaymentPresenterFactory {
  public static IPromisedPaymentPresenter promisedPaymentPresenter(PromisedPaymentModule instance,
      IPromisedPaymentInteractor interactor, MTSRouter router, IPromisedPaymentValidator validator,
      IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.promisedPaymentPresenter(interactor, router, validator, authUserStateUseCase));
  }
}
