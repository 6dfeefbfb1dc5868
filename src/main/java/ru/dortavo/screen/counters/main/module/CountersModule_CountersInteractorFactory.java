/*
 * Supplies an ICountersInteractor by taking a counters repository, an image repository and a
 * storage provider from their providers and passing them to CountersModule.countersInteractor.
 * Callers either build an instance with create and call get, or call the static countersInteractor
 * method when they already hold the three values. Both paths end in the same module call and null
 * check.
 */
package ru.dortavo.screen.counters.main.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.ICountersRepository;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.screen.counters.main.ICountersInteractor;

public final class CountersModule_CountersInteractorFactory implements Provider {
  private final CountersModule module;

  private final javax.inject.Provider<ICountersRepository> repoProvider;

  private final javax.inject.Provider<IImageRepository> imagesRepositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public CountersModule_CountersInteractorFactory(CountersModule module,
      javax.inject.Provider<ICountersRepository> repoProvider,
      javax.inject.Provider<IImageRepository> imagesRepositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ICountersInteractor get() {
    // Each call asks all three providers again and calls the module again. Nothing is cached here,
    // so whether results are shared depends on the providers and the module.
    return countersInteractor(module, repoProvider.get(), imagesRepositoryProvider.get(), storageProvider.get());
  }

  public static CountersModule_CountersInteractorFactory create(CountersModule module,
      javax.inject.Provider<ICountersRepository> repoProvider,
      javax.inject.Provider<IImageRepository> imagesRepositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new CountersModule_CountersInteractorFactory(module, repoProvider, imagesRepositoryProvider, storageProvider);
  }

  public static ICountersInteractor countersInteractor(CountersModule instance,
      ICountersRepository repo, IImageRepository imagesRepository, IStorageProvider storageProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null interactor never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.countersInteractor(repo, imagesRepository, storageProvider));
  }
}
