/*
 * Supplies an IAccessRestrictionUseCase by delegating to AppModule.accessRestrictionUseCase with a
 * storage provider and a router. There are two routes: get() on an instance made by create, which
 * pulls both dependencies from their injected providers on each call, or the static
 * accessRestrictionUseCase, which takes them directly. Both end in the same null-checked module
 * call.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.fragment.IAccessRestrictionUseCase;

public final class AppModule_AccessRestrictionUseCaseFactory implements Provider<IAccessRestrictionUseCase> {
  private final AppModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  public AppModule_AccessRestrictionUseCaseFactory(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<MTSRouter> routerProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public IAccessRestrictionUseCase get() {
    // Java evaluates arguments left to right, so storage is fetched before the router. If either
    // provider throws, the module method is never reached.
    return accessRestrictionUseCase(module, storageProvider.get(), routerProvider.get());
  }

  public static AppModule_AccessRestrictionUseCaseFactory create(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<MTSRouter> routerProvider) {
    return new AppModule_AccessRestrictionUseCaseFactory(module, storageProvider, routerProvider);
  }

  public static IAccessRestrictionUseCase accessRestrictionUseCase(AppModule module,
      IStorageProvider storageProvider, MTSRouter router) {
    return Preconditions.checkNotNullFromProvides(module.accessRestrictionUseCase(storageProvider, router));
  }
}
