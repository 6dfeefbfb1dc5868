/*
 * Supplies an IWidgetConfigRepository by giving an ApiClient to RepositoryModule.widgetConfig. get
 * resolves the client anew on each call and forwards it to the static widgetConfig, which rejects
 * a null module result with a NullPointerException.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IWidgetConfigRepository;

public final class RepositoryModule_WidgetConfigFactory implements Provider<IWidgetConfigRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_WidgetConfigFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IWidgetConfigRepository get() {
    return widgetConfig(module, apiProvider.get());
  }

  public static RepositoryModule_WidgetConfigFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    // Returns a new factory each time; the ApiClient provider is kept unresolved.
    return new RepositoryModule_WidgetConfigFactory(module, apiProvider);
  }

  public static IWidgetConfigRepository widgetConfig(RepositoryModule module, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.widgetConfig(api));
  }
}
