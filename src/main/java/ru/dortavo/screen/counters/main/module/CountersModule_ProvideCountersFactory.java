/*
 * Holds only a static helper that passes the counters interactor, a Bundle observer, the router
 * and the auth-state use case to CountersModule.provideCounters, then returns the presenter it
 * builds.
 */
package ru.dortavo.screen.counters.main.module;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observer;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.counters.main.ICountersInteractor;
import ru.dortavo.screen.counters.main.ICountersPresenter;

public final class CountersModule_ProvideCountersFactory {
  public static ICountersPresenter provideCounters(CountersModule module,
      ICountersInteractor interactor, Observer<Bundle> observableBundle, MTSRouter router, IAuthUserStateUseCase authUserStateUseCase) {
    // A null presenter from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideCounters(interactor, observableBundle, router, authUserStateUseCase));
  }
}
