/*
 * Holds only a static helper that builds the details-screen presenter. It passes an interactor, a
 * router, an Observable of result Bundles and an auth-state use case to
 * AutoPaymentDetailsModule.presenter, then rejects a null result. It implements no Provider, so
 * the caller must already hold every argument.
 */
package ru.dortavo.screen.autopayment.details.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.autopayment.details.IAutoPaymentDetailsInteractor;
import ru.dortavo.screen.autopayment.details.IAutoPaymentDetailsPresenter;

public final class AutoPaymentDetailsModule_PresenterFactory {

  public static IAutoPaymentDetailsPresenter presenter(AutoPaymentDetailsModule module,
      IAutoPaymentDetailsInteractor interactor, MTSRouter router,
      Observable<Bundle> resultObservable, IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(module.presenter(interactor, router, resultObservable, authUserStateUseCase));
  }
}
