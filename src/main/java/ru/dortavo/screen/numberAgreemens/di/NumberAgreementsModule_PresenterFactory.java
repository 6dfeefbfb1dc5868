/*
 * Builds an INumberAgreementsPresenter via NumberAgreementsModule.presenter, passing the
 * interactor, the router, an RxJava Observer of Android Bundle values, a CompositeReporter and
 * iausuc through unchanged.
 */
package ru.dortavo.screen.numberAgreemens.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observer;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.numberAgreemens.INumberAgreementsInteractor;
import ru.dortavo.screen.numberAgreemens.INumberAgreementsPresenter;

public final class NumberAgreementsModule_PresenterFactory {
  public static INumberAgreementsPresenter presenter(NumberAgreementsModule instance,
      INumberAgreementsInteractor interactor, MTSRouter router, Observer<Bundle> bundleObserver,
      CompositeReporter compositeReporter, IAuthUserStateUseCase iausuc) {
    // Only this static method exists, so callers must resolve every argument themselves. The
    // module's result is null-checked before it reaches them.
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, bundleObserver, compositeReporter, iausuc));
  }
}
