/*
 * Supplies an IRatingModel from RepositoryModule.rating, which needs no dependencies. The static
 * rating method rejects a null result, and get calls it again on each request without caching.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IRatingModel;

public final class RepositoryModule_RatingFactory implements Provider<IRatingModel> {
  private final RepositoryModule module;

  public RepositoryModule_RatingFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public IRatingModel get() {
    return rating(module);
  }

  public static RepositoryModule_RatingFactory create(RepositoryModule module) {
    return new RepositoryModule_RatingFactory(module);
  }

  public static IRatingModel rating(RepositoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.rating());
  }
}
