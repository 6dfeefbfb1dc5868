/*
 * Supplies an ISpecialOfferMenuUseCase built by AppModule.specialOfferUseCse from the storage
 * provider, the navigation Menu and an ISasmaRepository. get resolves all three from their
 * providers on each call and passes them to the static specialOfferUseCse, which callers may also
 * use directly with objects they already hold. The module's result is null-checked before it is
 * returned.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.ISasmaRepository;
import ru.dortavo.ui.navigation.menu.Menu;

public final class AppModule_SpecialOfferUseCseFactory implements Provider<ISpecialOfferMenuUseCase> {
  private final AppModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<Menu> menuProvider;

  /**
   * The repository provider is resolved last, and its value is passed as the module's third
   * argument.
   */
  private final javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider;

  public AppModule_SpecialOfferUseCseFactory(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<Menu> menuProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.menuProvider = menuProvider;
    this.sasmaRepositoryProvider = sasmaRepositoryProvider;
  }

  @Override
  public ISpecialOfferMenuUseCase get() {
    // Resolution order is storage, menu, then repository; a provider that throws leaves the later
    // ones unasked and the module uncalled.
    return specialOfferUseCse(module, storageProvider.get(), menuProvider.get(), sasmaRepositoryProvider.get());
  }

  public static AppModule_SpecialOfferUseCseFactory create(AppModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<Menu> menuProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider) {
    return new AppModule_SpecialOfferUseCseFactory(module, storageProvider, menuProvider, sasmaRepositoryProvider);
  }

  public static ISpecialOfferMenuUseCase specialOfferUseCse(AppModule module,
      IStorageProvider storageProvider, Menu menu, ISasmaRepository sasmaRepository) {
    return Preconditions.checkNotNullFromProvides(module.specialOfferUseCse(storageProvider, menu, sasmaRepository));
  }
}
