/*
 * Supplies the ScreenFactory from NavModule.screenFactory(), which needs no other dependency. The
 * originalRouter factory consumes this type along with ScreenHistoryHolder.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.ScreenFactory;

public final class NavModule_ScreenFactoryFactory implements Provider {
  private final NavModule module;

  public NavModule_ScreenFactoryFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public ScreenFactory get() {
    return screenFactory(module);
  }

  public static NavModule_ScreenFactoryFactory create(NavModule module) {
    return new NavModule_ScreenFactoryFactory(module);
  }

  public static ScreenFactory screenFactory(NavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.screenFactory());
  }
}
