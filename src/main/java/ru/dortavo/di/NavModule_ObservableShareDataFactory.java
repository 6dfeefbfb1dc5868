/*
 * Provides the Observable<Bundle> from NavModule.observableShareData(). get() forwards to the
 * static observableShareData(), which turns a null module result into a NullPointerException.
 */
package ru.dortavo.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class NavModule_ObservableShareDataFactory implements Provider {
  private final NavModule module;

  public NavModule_ObservableShareDataFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public Observable<Bundle> get() {
    return observableShareData(module);
  }

  public static Observable<Bundle> observableShareData(NavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.observableShareData());
  }
}
