/*
 * Supplies the ScreenHistoryHolder from NavModule.screenHistory(), which needs no other
 * dependency. The originalRouter, screenAction and navUseCase factories all take this holder type.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.ScreenHistoryHolder;

public final class NavModule_ScreenHistoryFactory implements Provider {
  private final NavModule module;

  public NavModule_ScreenHistoryFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public ScreenHistoryHolder get() {
    return screenHistory(module);
  }

  public static NavModule_ScreenHistoryFactory create(NavModule module) {
    return new NavModule_ScreenHistoryFactory(module);
  }

  public static ScreenHistoryHolder screenHistory(NavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.screenHistory());
  }
}
