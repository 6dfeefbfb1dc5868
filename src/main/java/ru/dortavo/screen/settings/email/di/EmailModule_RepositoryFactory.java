/*
 * Supplies an IEmailRepository by taking an ApiClient from its provider and handing it to
 * EmailModule.repository, with the same null check as the other module factories.
 */
package ru.dortavo.screen.settings.email.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.settings.email.IEmailRepository;

public final class EmailModule_RepositoryFactory implements Provider<IEmailRepository> {
  private final EmailModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public EmailModule_RepositoryFactory(
      EmailModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public IEmailRepository get() {
    // A new ApiClient lookup and module call happen each time, and this class keeps no instance
    // between calls.
    return repository(module, belApiProvider.get());
  }

  public static EmailModule_RepositoryFactory create(
      EmailModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    return new EmailModule_RepositoryFactory(module, belApiProvider);
  }

  public static IEmailRepository repository(EmailModule module, ApiClient belApi) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.repository(belApi));
  }
}
