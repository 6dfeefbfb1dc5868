/*
 * Offers only a static helper that asks the module's presenter method for an
 * IInstallmentMainPresenter, built from a router, an interactor and an auth-state use case. A null
 * result is rejected with a NullPointerException, and no instance of the class holds any state.
 */
package ru.dortavo.screen.account.installment.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.account.installment.main.IInstallmentMainInteractor;
import ru.dortavo.screen.account.installment.main.IInstallmentMainPresenter;

public final class InstallmentMainModule_PresenterFactory {
  public static IInstallmentMainPresenter presenter(InstallmentMainModule instance,
      MTSRouter router, IInstallmentMainInteractor interactor, IAuthUserStateUseCase iausuc) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor, iausuc));
  }
}
