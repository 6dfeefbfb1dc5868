/*
 * Supplies IAuthRepository by handing an ApiClient from the held provider to the module's repo
 * method. Every get() resolves the client again and delegates to the static repo() helper, whose
 * checkNotNullFromProvides call throws NullPointerException on a null module result. create()
 * pairs the module with the provider.
 */
package ru.dortavo.screen.authorize.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.authorize.IAuthRepository;

public final class AuthModule_RepoFactory implements Provider {
  private final AuthModule module;

  private final javax.inject.Provider<ApiClient> apiClientProvider;

  public AuthModule_RepoFactory(AuthModule module, javax.inject.Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public IAuthRepository get() {
    return repo(module, apiClientProvider.get());
  }

  public static AuthModule_RepoFactory create(AuthModule module,
      javax.inject.Provider<ApiClient> apiClientProvider) {
    return new AuthModule_RepoFactory(module, apiClientProvider);
  }

  public static IAuthRepository repo(AuthModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.repo(apiClient));
  }
}
