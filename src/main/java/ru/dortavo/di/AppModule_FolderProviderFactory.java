/*
 * Supplies the InternalFoldersProvider from AppModule.folderProvider; with no dependencies, get
 * simply forwards to the static folderProvider.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.utils.file.InternalFoldersProvider;

public final class AppModule_FolderProviderFactory implements Provider<InternalFoldersProvider> {
  private final AppModule module;

  public AppModule_FolderProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public InternalFoldersProvider get() {
    return folderProvider(module);
  }

  public static AppModule_FolderProviderFactory create(AppModule module) {
    return new AppModule_FolderProviderFactory(module);
  }

  public static InternalFoldersProvider folderProvider(AppModule module) {
    // A null result from the module raises a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.folderProvider());
  }
}
