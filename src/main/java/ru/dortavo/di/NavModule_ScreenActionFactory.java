/*
 * Creates the ScreenActionHandler through NavModule.screenAction(), which takes the
 * ScreenHistoryHolder resolved from screenHistoryHolderProvider. The same holder type also goes
 * into the originalRouter and navUseCase factories.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.ScreenHistoryHolder;
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler;

public final class NavModule_ScreenActionFactory implements Provider {
  private final NavModule module;

  private final javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider;

  public NavModule_ScreenActionFactory(NavModule module,
      javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider) {
    this.module = module;
    this.screenHistoryHolderProvider = screenHistoryHolderProvider;
  }

  @Override
  public ScreenActionHandler get() {
    // The holder is resolved on every get() and no handler is stored here, so each call reaches
    // the module again.
    return screenAction(module, screenHistoryHolderProvider.get());
  }

  public static NavModule_ScreenActionFactory create(NavModule module,
      javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider) {
    return new NavModule_ScreenActionFactory(module, screenHistoryHolderProvider);
  }

  public static ScreenActionHandler screenAction(NavModule instance,
      ScreenHistoryHolder screenHistoryHolder) {
    // checkNotNullFromProvides turns a null handler from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.screenAction(screenHistoryHolder));
  }
}
