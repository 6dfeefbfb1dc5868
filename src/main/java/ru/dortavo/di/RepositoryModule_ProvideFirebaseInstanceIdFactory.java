/*
 * Supplies the FirebaseMessaging object returned by RepositoryModule.provideFirebaseInstanceId,
 * which takes no arguments, and rejects a null result with a NullPointerException. This class
 * keeps no copy, so whether repeated get calls yield the same object depends on the module method.
 */
package ru.dortavo.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideFirebaseInstanceIdFactory implements Provider<FirebaseMessaging> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideFirebaseInstanceIdFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return provideFirebaseInstanceId(module);
  }

  public static RepositoryModule_ProvideFirebaseInstanceIdFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideFirebaseInstanceIdFactory(module);
  }

  public static FirebaseMessaging provideFirebaseInstanceId(RepositoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseInstanceId());
  }
}
