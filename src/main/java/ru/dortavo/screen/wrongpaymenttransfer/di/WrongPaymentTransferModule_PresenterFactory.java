/*
 * Offers only a static helper that builds the wrong-payment-transfer presenter through
 * WrongPaymentTransferModule.presenter, passing interactor, router, validator and auth-state use
 * case in that order. If the module method returns null, Preconditions throws an exception
 * instead.
 */
package ru.dortavo.screen.wrongpaymenttransfer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.wrongpaymenttransfer.IWrongPaymentTransferInteractor;
import ru.dortavo.screen.wrongpaymenttransfer.IWrongPaymentTransferPresenter;
import ru.dortavo.screen.wrongpaymenttransfer.domain.IWrongPaymentValidator;

public final class WrongPaymentTransferModule_PresenterFactory {
  public static IWrongPaymentTransferPresenter presenter(WrongPaymentTransferModule instance,
      IWrongPaymentTransferInteractor interactor, MTSRouter router,
      IWrongPaymentValidator validator, IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, validator, authUserStateUseCase));
  }
}
