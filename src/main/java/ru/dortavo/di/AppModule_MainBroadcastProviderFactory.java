/*
 * Supplies the IBroadcastProvider from AppModule.mainBroadcastProvider, which takes a
 * WidgetStorage. WidgetStorage in turn is supplied by AppModule.widgetStorage from a Context and
 * an IStorageProvider, so this binding sits on top of the storage chain.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.widget.WidgetStorage;

public final class AppModule_MainBroadcastProviderFactory implements Provider<IBroadcastProvider> {
  private final AppModule module;

  private final javax.inject.Provider<WidgetStorage> widgetStorageProvider;

  public AppModule_MainBroadcastProviderFactory(AppModule module,
      javax.inject.Provider<WidgetStorage> widgetStorageProvider) {
    this.module = module;
    this.widgetStorageProvider = widgetStorageProvider;
  }

  @Override
  public IBroadcastProvider get() {
    // The widget storage is resolved on each call, and the module result is null-checked before it
    // is returned.
    return mainBroadcastProvider(module, widgetStorageProvider.get());
  }

  public static AppModule_MainBroadcastProviderFactory create(AppModule module,
      javax.inject.Provider<WidgetStorage> widgetStorageProvider) {
    return new AppModule_MainBroadcastProviderFactory(module, widgetStorageProvider);
  }

  public static IBroadcastProvider mainBroadcastProvider(AppModule module,
      WidgetStorage widgetStorage) {
    return Preconditions.checkNotNullFromProvides(module.mainBroadcastProvider(widgetStorage));
  }
}
