/*
 * Exposes NavModule.pinClosedObservable(), a stream of PincodeMode values. get() delegates to the
 * static pinClosedObservable(), which rejects a null result with a NullPointerException.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.screen.pincode.PincodeMode;

public final class NavModule_PinClosedObservableFactory implements Provider {
  private final NavModule module;

  public NavModule_PinClosedObservableFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public Observable<PincodeMode> get() {
    return pinClosedObservable(module);
  }

  public static NavModule_PinClosedObservableFactory create(NavModule module) {
    return new NavModule_PinClosedObservableFactory(module);
  }

  public static Observable<PincodeMode> pinClosedObservable(NavModule instance) {
    // The same Observable<PincodeMode> type is what the navUseCase factory takes as its
    // pinObservable input.
    return Preconditions.checkNotNullFromProvides(instance.pinClosedObservable());
  }
}
