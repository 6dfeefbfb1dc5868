/*
 * Offers only a static helper that builds the tariffs screen presenter through
 * TariffsModule.presenter, passing the router, reporter, Bundle observable, interactor and
 * auth-state use case in that order. If the module method returns null, Preconditions throws an
 * exception instead of returning it.
 */
package ru.dortavo.screen.tariffs.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewInteractor;
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewPresenter;

public final class TariffsModule_PresenterFactory {
  public static ITariffsNewPresenter presenter(TariffsModule instance, MTSRouter router,
      CompositeReporter compositeReporter, Observable<Bundle> createObservable,
      ITariffsNewInteractor interactor, IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, compositeReporter, createObservable, interactor, authUserStateUseCase));
  }
}
