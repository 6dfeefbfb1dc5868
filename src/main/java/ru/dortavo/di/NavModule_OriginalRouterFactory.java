/*
 * Builds the plain Cicerone Router through NavModule.originalRouter(), passing it a
 * ScreenHistoryHolder and a ScreenFactory resolved from the two stored providers. The Router it
 * returns is the input type that the cicerone and mtsRouter factories take, so those are built on
 * top of this kind of Router.
 */
package ru.dortavo.di;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.ScreenFactory;
import ru.dortavo.components.screen.routing.ScreenHistoryHolder;

public final class NavModule_OriginalRouterFactory implements Provider {
  private final NavModule module;

  private final javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider;

  private final javax.inject.Provider<ScreenFactory> screenFactoryProvider;

  public NavModule_OriginalRouterFactory(NavModule module,
      javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider,
      javax.inject.Provider<ScreenFactory> screenFactoryProvider) {
    this.module = module;
    this.screenHistoryHolderProvider = screenHistoryHolderProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  @Override
  public Router get() {
    // The history holder is resolved before the screen factory, which matches the parameter order
    // of originalRouter(). Neither value is cached, so each get() queries both providers again.
    return originalRouter(module, screenHistoryHolderProvider.get(), screenFactoryProvider.get());
  }

  public static NavModule_OriginalRouterFactory create(NavModule module,
      javax.inject.Provider<ScreenHistoryHolder> screenHistoryHolderProvider,
      javax.inject.Provider<ScreenFactory> screenFactoryProvider) {
    return new NavModule_OriginalRouterFactory(module, screenHistoryHolderProvider, screenFactoryProvider);
  }

  public static Router originalRouter(NavModule instance,
      ScreenHistoryHolder screenHistoryHolder, ScreenFactory screenFactory) {
    return Preconditions.checkNotNullFromProvides(instance.originalRouter(screenHistoryHolder, screenFactory));
  }
}
