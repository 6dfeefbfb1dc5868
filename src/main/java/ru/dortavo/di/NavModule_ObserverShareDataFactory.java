/*
 * Provides the Observer<Bundle> from NavModule.observerShareData(). get() forwards to the static
 * method, which throws a NullPointerException if the module returns null.
 */
package ru.dortavo.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observer;

public final class NavModule_ObserverShareDataFactory implements Provider {
  private final NavModule module;

  public NavModule_ObserverShareDataFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public Observer<Bundle> get() {
    return observerShareData(module);
  }

  public static Observer<Bundle> observerShareData(NavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.observerShareData());
  }
}
