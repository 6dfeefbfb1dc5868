/*
 * Supplies the pincode repository by passing the ICookies instance from cProvider to the repo()
 * method of PinTouchRepoModule, which is a separate module from PinTouchModule.
 */
package ru.dortavo.screen.pincode.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.repository.IPincodeRepository;

public final class PinTouchRepoModule_RepoFactory implements Provider<IPincodeRepository> {
  private final PinTouchRepoModule module;

  private final javax.inject.Provider<ICookies> cProvider;

  public PinTouchRepoModule_RepoFactory(PinTouchRepoModule module,
      javax.inject.Provider<ICookies> cProvider) {
    this.module = module;
    this.cProvider = cProvider;
  }

  @Override
  public IPincodeRepository get() {
    return repo(module, cProvider.get());
  }

  public static PinTouchRepoModule_RepoFactory create(PinTouchRepoModule module,
      javax.inject.Provider<ICookies> cProvider) {
    return new PinTouchRepoModule_RepoFactory(module, cProvider);
  }

  /**
   * The ICookies argument is resolved on each get() before this call, and a null repository from
   * the module raises NullPointerException here.
   */
  public static IPincodeRepository repo(PinTouchRepoModule instance, ICookies cookies) {
    return Preconditions.checkNotNullFromProvides(instance.repo(cookies));
  }
}
