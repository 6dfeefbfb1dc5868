/*
 * Holds only a static helper that builds the main autopayment presenter. It forwards the
 * autopayment interactor, the cards interactor, a router, an Observable of result Bundles and an
 * auth-state use case to AutoPaymentModule.presenter, and throws NullPointerException if that
 * returns null. There is no Provider instance, so all five arguments must be supplied by the
 * caller.
 */
package ru.dortavo.screen.autopayment.main.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.autopayment.cards.IAutopaymentCardsInteractor;
import ru.dortavo.screen.autopayment.main.IAutoPaymentInteractor;
import ru.dortavo.screen.autopayment.main.IAutoPaymentPresenter;

public final class AutoPaymentModule_PresenterFactory {

  public static IAutoPaymentPresenter presenter(AutoPaymentModule module,
      IAutoPaymentInteractor autoPaymentInteractor,
      IAutopaymentCardsInteractor cardsInteractor,
      MTSRouter mtsRouter,
      Observable<Bundle> resultObservable,
      IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(module.presenter(autoPaymentInteractor, cardsInteractor, mtsRouter, resultObservable, authUserStateUseCase));
  }
}
