/*
 * Supplies the WidgetStorage from AppModule.widgetStorage, given an Android Context and the
 * storage provider. get resolves both on each call and hands them to the static widgetStorage,
 * which callers that already hold them can use as well.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.widget.WidgetStorage;

public final class AppModule_WidgetStorageFactory implements Provider<WidgetStorage> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public AppModule_WidgetStorageFactory(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public WidgetStorage get() {
    return widgetStorage(module, contextProvider.get(), storageProvider.get());
  }

  public static AppModule_WidgetStorageFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new AppModule_WidgetStorageFactory(module, contextProvider, storageProvider);
  }

  public static WidgetStorage widgetStorage(AppModule module, Context context,
      IStorageProvider storageProvider) {
    // Dagger's checkNotNullFromProvides turns a null from the module into a NullPointerException,
    // so callers never receive a null WidgetStorage.
    return Preconditions.checkNotNullFromProvides(module.widgetStorage(context, storageProvider));
  }
}
