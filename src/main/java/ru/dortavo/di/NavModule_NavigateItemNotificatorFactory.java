/*
 * Exposes NavModule.navigateItemNotificator() as a Provider of BehaviorSubject<Integer>. get()
 * delegates to the static method, so both paths go through the same null check.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

public final class NavModule_NavigateItemNotificatorFactory implements Provider {
  private final NavModule module;

  public NavModule_NavigateItemNotificatorFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Integer> get() {
    // Calls the module method on each get(); NavModule decides whether the same subject comes back
    // each time.
    return navigateItemNotificator(module);
  }

  public static NavModule_NavigateItemNotificatorFactory create(NavModule module) {
    return new NavModule_NavigateItemNotificatorFactory(module);
  }

  public static BehaviorSubject<Integer> navigateItemNotificator(NavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.navigateItemNotificator());
  }
}
