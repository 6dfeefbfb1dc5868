/*
 * Exposes NavModule.pinClosedObserver(), the Observer side that takes PincodeMode values. get()
 * delegates to the static pinClosedObserver(), which throws when the module returns null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observer;

import ru.dortavo.screen.pincode.PincodeMode;

public final class NavModule_PinClosedObserverFactory implements Provider {
  private final NavModule module;

  public NavModule_PinClosedObserverFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public Observer<PincodeMode> get() {
    return pinClosedObserver(module);
  }

  public static NavModule_PinClosedObserverFactory create(NavModule module) {
    return new NavModule_PinClosedObserverFactory(module);
  }

  public static Observer<PincodeMode> pinClosedObserver(NavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.pinClosedObserver());
  }
}
