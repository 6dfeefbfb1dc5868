/*
 * Turns RoamingModule's interactor method into a provider. get() resolves an IRoamingRepository
 * and passes it, with the stored module instance, to the static interactor helper, which delegates
 * to the module.
 */
package ru.dortavo.screen.roaming.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.roaming.IRoamingInteractor;
import ru.dortavo.screen.roaming.IRoamingRepository;

public final class RoamingModule_InteractorFactory implements Provider<IRoamingInteractor> {
  private final RoamingModule module;

  private final javax.inject.Provider<IRoamingRepository> repoProvider;

  public RoamingModule_InteractorFactory(RoamingModule module,
      javax.inject.Provider<IRoamingRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public IRoamingInteractor get() {
    return interactor(module, repoProvider.get());
  }

  public static RoamingModule_InteractorFactory create(RoamingModule module,
      javax.inject.Provider<IRoamingRepository> repoProvider) {
    return new RoamingModule_InteractorFactory(module, repoProvider);
  }

  public static IRoamingInteractor interactor(RoamingModule instance, IRoamingRepository repo) {
    // A null result from the module method is rejected here with a NullPointerException rather
    // than being injected into consumers.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo));
  }
}
