/*
 * Supplies an IWidgetRepository by passing an ApiClient to RepositoryModule.widget, resolving the
 * client on every get and throwing a NullPointerException if the module returns null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IWidgetRepository;

public final class RepositoryModule_WidgetFactory implements Provider<IWidgetRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_WidgetFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IWidgetRepository get() {
    return widget(module, apiProvider.get());
  }

  public static RepositoryModule_WidgetFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new RepositoryModule_WidgetFactory(module, apiProvider);
  }

  /**
   * Static path for callers that already hold an ApiClient; it skips the provider and calls the
   * module directly.
   */
  public static IWidgetRepository widget(RepositoryModule module, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.widget(api));
  }
}
