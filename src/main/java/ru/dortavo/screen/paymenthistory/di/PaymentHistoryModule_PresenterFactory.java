/*
 * Offers only a static helper that builds the payment history presenter from an interactor, a
 * router, a converter and an auth user state use case. It has no Provider form, so the caller must
 * already hold all four dependencies, and a null result from the module throws
 * NullPointerException.
 */
package ru.dortavo.screen.paymenthistory.di;

import dagger.internal.Preconditions;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.paymenthistory.IPaymentHistoryInteractor;
import ru.dortavo.screen.paymenthistory.IPaymentHistoryPresenter;
import ru.dortavo.screen.paymenthistory.adapter.ITransferHistoryConverterUseCase;

public final class PaymentHistoryModule_PresenterFactory {
  public static IPaymentHistoryPresenter presenter(PaymentHistoryModule instance,
      IPaymentHistoryInteractor interactor, MTSRouter router,
      ITransferHistoryConverterUseCase converter, IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, converter, authUserStateUseCase));
  }
}
